/*
 * Robolectric tests that sign in and drive the app shell, job switching, logging out, the home
 * work targets, QR scanning, the menu-driven home grids and message links. Results are read from
 * fragment visibility, toasts, dialogs, finishing flags and the intents screens start. The private
 * helpers near the end do the tapping: clickRow walks every adapter position of a RecyclerView and
 * matches a row by substring, tapLink calls a message span's onClick, byText and find search a
 * view tree depth-first, and back sends a full back-key press. Each helper settles with
 * Host.settle after its tap.
 */
package com.calbero.agency.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calbero.agency.Host;
import com.calbero.agency.R;
import com.calbero.agency.ui.activity.ChangeJobActivity;
import com.calbero.agency.ui.activity.HouseDetailActivity;
import com.calbero.agency.ui.activity.LoginActivity;
import com.calbero.agency.ui.activity.MainActivity;
import com.calbero.agency.ui.activity.PubHouseListActivity;
import com.calbero.agency.ui.activity.PublicCusListActivity;
import com.calbero.agency.ui.activity.ScanActivity;
import com.calbero.agency.ui.activity.WorkTargetActivity;
import com.calbero.agency.ui.customer.CustomerDetailActivity;
import com.calbero.agency.ui.fragment.HomeFragment;
import com.calbero.agency.ui.fragment.HouseFragment;
import com.calbero.agency.ui.fragment.SettingFragment;
import com.calbero.agency.ui.importcus.ImportCustomerActivity;
import com.calbero.agency.ui.olyuekan.OlYuekanActivity;
import com.calbero.agency.ui.olyuekan.OlYuekanDzActivity;
import com.calbero.agency.widgets.MsgClickableSpan;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/** Section A (shell, switch job, log out), B (home: targets, scan, work grids) and F (messages). */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    // job 3
    @Test
    public void shellSwitchesTabsCopiesTheCityDbAndExitsOnDoubleBack() throws Exception {
        // Any existing database file is moved aside under a unique nanoTime suffix, so the size
        // check below sees only the copy made by this sign-in.
        File db = new File("/data/data/com.calbero.agency/databases/city.db");
        File kept = new File(db.getPath() + ".kept" + System.nanoTime());
        if (db.exists()) {
            assertTrue(db.renameTo(kept));
        }
        long assetSize;
        // The expected size is what available() reports for the asset stream before anything is
        // read.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("city.db")) {
            assetSize = in.available();
        }
        try {
            Activity main = Host.signIn("zhangsan", "123456");
            assertEquals(MainActivity.class, main.getClass());
            // Polls at most 50 times, 40 ms apart, about two seconds in all, stopping once the
            // file reaches the asset size; the size must then match exactly.
            for (int i = 0; i < 50 && db.length() < assetSize; i++) {
                Thread.sleep(40);
            }
            assertEquals(assetSize, db.length());

            tab(main, 1);
            FragmentActivity fa = (FragmentActivity) main;
            // Fragments are looked up by their class name as tag; the tab at index 1 must show the
            // house fragment and hide the home fragment.
            assertFalse(fa.getSupportFragmentManager().findFragmentByTag(HouseFragment.class.getName()).isHidden());
            assertTrue(fa.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).isHidden());

            // The first back press only shows the exit toast and leaves the screen open; the
            // second finishes it.
            back(main);
            assertEquals("再按一次退出应用程序", ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
            back(main);
            assertTrue(main.isFinishing());
        } finally {
            // The moved-aside file exists only if a database was there before; it is dropped when
            // the new copy is complete and restored otherwise.
            if (kept.exists()) {
                if (db.length() == assetSize) {
                    kept.delete();
                } else {
                    kept.renameTo(db);
                }
            }
        }
    }

    // job 4: no job code
    @Test
    public void userWithoutJobCodeMustPickAJobFirst() throws Exception {
        // This account has no job code, so a job picker must follow sign-in straight away.
        Activity main = Host.signIn("zhaoliu", "123456");
        Activity pick = Host.next(main);
        assertEquals(ChangeJobActivity.class, pick.getClass());

        clickRow(pick, R.id.rv_jobs, "置业顾问");

        assertTrue(pick.isFinishing());
        List<String> home = Host.texts(main.getWindow().getDecorView());
        // The home screen must then show a job label of the form job@place, checked by its prefix.
        assertTrue(home.toString(), home.stream().anyMatch(t -> t.startsWith("置业顾问@")));
    }

    // job 4: T4 entry
    @Test
    public void multiJobUserSwitchesJobFromTheMeTab() throws Exception {
        Activity main = Host.signIn("wangwu", "123456");
        // Before switching, this account's pending-work grid shows no entries.
        assertTrue(Host.texts(main.findViewById(R.id.recyclerview_undone)).isEmpty());
        tab(main, 4);
        Activity pick = Host.click(main, R.id.tv_change_job);
        assertEquals(ChangeJobActivity.class, pick.getClass());

        clickRow(pick, R.id.rv_jobs, "分行经理");
        assertTrue(pick.isFinishing());
        // The picker's result is replayed into main by hand; the sleep and settle then give main
        // time to apply the new job before the checks.
        shadowOf(main).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        Thread.sleep(600);
        Host.settle();

        FragmentActivity fa = (FragmentActivity) main;
        View me = fa.getSupportFragmentManager().findFragmentByTag(SettingFragment.class.getName()).getView();
        TextView org = me.findViewById(R.id.tv_org);
        assertTrue(org.getText().toString(), org.getText().toString().startsWith("分行经理@"));
        // The upload history entry's line is GONE because the new job's menu has no such entry.
        assertEquals(View.GONE, me.findViewById(R.id.v_line_uploadhistory).getVisibility()); // its entry is not in this job's menu
        assertFalse(fa.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).isHidden());
        // The grid must list exactly these four entries in this order for the new job.
        assertEquals(Arrays.asList("线上约看派单", "线上委托", "约看行程", "组内导入客"), Host.texts(main.findViewById(R.id.recyclerview_undone)));
    }

    // job 5
    @Test
    public void logOutFromTheMeTabLandsOnLogInAndTheNextStartDoesNotSignIn() throws Exception {
        Activity main = Host.signIn("lisi", "123456");
        tab(main, 4);
        // Logging out needs the positive button of the confirmation dialog.
        main.findViewById(R.id.layout_logout).performClick();
        Host.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();

        assertTrue(main.isFinishing());
        Activity login = Host.next(main);
        assertEquals(LoginActivity.class, login.getClass());
        // The login screen opens with an empty user name field.
        assertEquals("", ((TextView) login.findViewById(R.id.et_username)).getText().toString());

        // Host.landing must also reach the login screen, so after logging out the next start does
        // not sign in.
        assertEquals(LoginActivity.class, Host.landing().getClass());
    }

    // job 7
    @Test
    public void workTargetsShowOnHomeAndInDetail() throws Exception {
        Activity main = Host.signIn("zhangsan", "123456");
        RecyclerView grid = main.findViewById(R.id.recyclerview_worktarget);
        List<String> home = Host.texts(grid);
        // The home target grid must show a target of 5 before the period is changed.
        assertTrue(home.toString(), home.contains("新增房源(数)") && home.contains("/5"));
        Host.click(main, R.id.tv_select_time);
        // The period list is inside the latest popup window the application shows.
        ListView periods = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_add_contact_type);
        // Item 2 is fired with a null view; the grid's targets then show 20 and no longer 5.
        periods.performItemClick(null, 2, 2);
        Host.settle();
        home = Host.texts(grid);
        assertTrue(home.toString(), home.contains("/20") && !home.contains("/5"));

        // The last target in the grid opens the target detail screen.
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.performClick();
        Host.settle();
        Activity detail = Host.next(main);
        assertEquals(WorkTargetActivity.class, detail.getClass());
        List<String> texts = Host.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("实勘"));
        assertTrue(texts.toString(), texts.contains("带看"));
        // Before a period is chosen the detail must not show 24; choosing the entry from the
        // dialog's list must then show it.
        assertFalse(texts.toString(), texts.contains("24"));

        detail.findViewById(R.id.rl_choose_time).performClick();
        Host.settle();
        // The dialog's decor view is searched for its first RecyclerView.
        clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "本月");
        texts = Host.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("本月") && texts.contains("24"));
    }

    // job 8
    @Test
    public void scannedHouseAndCustomerCodesOpenTheirDetail() throws Exception {
        Activity main = Host.signIn("zhangsan", "123456");
        ScanActivity scan = (ScanActivity) Host.click(main, R.id.iv_scan);

        // The payload is JSON whose "d" value is itself a JSON string; type "H" with inner "t" of
        // "V" and "hdc" opens that house's detail.
        scan.handleResult(new Result("{\"t\":\"H\",\"d\":\"{\\\"t\\\":\\\"V\\\",\\\"hdc\\\":\\\"S0001\\\"}\"}", null, null, BarcodeFormat.QR_CODE));
        Host.settle();
        Activity house = Host.next(scan);
        assertEquals(HouseDetailActivity.class, house.getClass());
        assertTrue(Host.texts(house.getWindow().getDecorView()).contains("S0001"));

        scan = (ScanActivity) Host.click(main, R.id.iv_scan);
        // Type "C" with "cc" opens that customer's detail.
        scan.handleResult(new Result("{\"t\":\"C\",\"d\":\"{\\\"cc\\\":\\\"K0001\\\",\\\"isp\\\":\\\"0\\\"}\"}", null, null, BarcodeFormat.QR_CODE));
        Host.settle();
        Activity cust = Host.next(scan);
        assertEquals(CustomerDetailActivity.class, cust.getClass());
        assertTrue(Host.texts(cust.getWindow().getDecorView()).contains("马先生"));
    }

    // job 9
    @Test
    public void workAndShortcutGridsFollowTheMenuTree() throws Exception {
        Activity agent = Host.signIn("zhangsan", "123456");
        // The agent's grid lists exactly these four entries, and the first opens the online
        // viewing list.
        assertEquals(Arrays.asList("线上约看", "线上委托", "约看行程", "导入客"), Host.texts(agent.findViewById(R.id.recyclerview_undone)));
        assertEquals(OlYuekanActivity.class, clickRow(agent, R.id.recyclerview_undone, "线上约看").getClass());
        // The right-hand home tab button is tapped before the quick-entry grid is searched.
        Host.click(agent, R.id.iv_home_tab_right);
        assertEquals(PubHouseListActivity.class, clickRow(agent, R.id.recyclerview_quick_entry, "公房").getClass());

        // That preferences file is cleared before signing in as a second account in the same test.
        RuntimeEnvironment.getApplication().getSharedPreferences("SP_CENTANET", 0).edit().clear().commit();
        Activity manager = Host.signIn("lisi", "123456");
        // The manager's grid lists its own four entries, and two of them open the dispatch list
        // and the import list.
        assertEquals(Arrays.asList("线上约看派单", "线上委托", "约看行程", "组内导入客"), Host.texts(manager.findViewById(R.id.recyclerview_undone)));
        assertEquals(OlYuekanDzActivity.class, clickRow(manager, R.id.recyclerview_undone, "线上约看派单").getClass());
        assertEquals(ImportCustomerActivity.class, clickRow(manager, R.id.recyclerview_undone, "组内导入客").getClass());
        Host.click(manager, R.id.iv_home_tab_right);
        assertEquals(PublicCusListActivity.class, clickRow(manager, R.id.recyclerview_quick_entry, "公客").getClass());
    }

    // job 46
    @Test
    public void messageLinksOpenTheHouseAndTheCustomer() throws Exception {
        Activity main = Host.signIn("zhangsan", "123456");
        tab(main, 3);
        // The message list wraps its RecyclerView, which getRecView returns.
        RecyclerView list = ((SwipeRecyclerView) main.findViewById(R.id.rv_message)).getRecView();
        Host.settle();
        // The message about the house left without follow-up must be in the list.
        assertTrue(Host.texts(list).contains("房源S0001已7天未跟进,请及时跟进"));

        // Tapping the house code inside the message opens the house detail; the customer code
        // opens the customer detail.
        Activity house = tapLink(main, list, "S0001");
        assertEquals(HouseDetailActivity.class, house.getClass());
        assertTrue(Host.texts(house.getWindow().getDecorView()).contains("世纪花园"));
        Activity cust = tapLink(main, list, "K0001");
        assertEquals(CustomerDetailActivity.class, cust.getClass());
        assertTrue(Host.texts(cust.getWindow().getDecorView()).contains("马先生"));
    }

    // rules of jobs 4 and 5: the job picker's own log-out also closes the shell behind it (LogoutEvent)
    @Test
    public void logOutFromTheForcedJobPickerClosesTheShell() throws Exception {
        Activity main = Host.signIn("zhaoliu", "123456");
        Activity pick = Host.next(main);
        // The forced picker's log-out control is found by its exact text.
        byText(pick.getWindow().getDecorView(), "退出登录").performClick();
        Host.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();

        // Confirming must finish both the picker and the shell screen behind it, and then open the
        // login screen.
        assertTrue(pick.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class, Host.next(pick).getClass());
    }

    // rules of job 8: old share links, potential houses, public customers, unreadable codes
    @Test
    public void scanRoutesOldLinksPotentialHousesPublicCustomersAndRefusesTheRest() throws Exception {
        ScanActivity scan = (ScanActivity) Host.click(Host.signIn("zhangsan", "123456"), R.id.iv_scan);

        // Text that is not a known code only shows a toast, and the scan screen stays open.
        scan.handleResult(new Result("not a code", null, null, BarcodeFormat.QR_CODE));
        assertEquals("无法识别，请重新获取二维码", ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());

        scan.handleResult(new Result("http://m.example/houShare/S0002/x", null, null, BarcodeFormat.QR_CODE));
        // getNextStartedActivity removes the intent it returns from Robolectric's queue, so each
        // assert reads the intent started by the handleResult just before it.
        assertEquals("S0002", shadowOf(scan).getNextStartedActivity().getStringExtra("houseCode"));
        // Inner "t" of "Q" with "hid" opens a potential house, passing "hid" as the house code.
        scan.handleResult(new Result("{\"t\":\"H\",\"d\":\"{\\\"t\\\":\\\"Q\\\",\\\"hid\\\":\\\"1002\\\"}\"}", null, null, BarcodeFormat.QR_CODE));
        Intent potential = shadowOf(scan).getNextStartedActivity();
        assertEquals("1002", potential.getStringExtra("houseCode"));
        assertEquals("POTENTIAL_HOUSE", potential.getStringExtra("HOUSE_TYPE"));
        // An "isp" of "1" opens the customer as a public one.
        scan.handleResult(new Result("{\"t\":\"C\",\"d\":\"{\\\"cc\\\":\\\"K0003\\\",\\\"isp\\\":\\\"1\\\"}\"}", null, null, BarcodeFormat.QR_CODE));
        assertEquals("ACTION_CUSTOMER_PUBLIC", shadowOf(scan).getNextStartedActivity().getStringExtra("type"));
        // The keys "Cc" and "Isp" are accepted as well as the lower-case ones.
        scan.handleResult(new Result("{\"t\":\"C\",\"d\":\"{\\\"Cc\\\":\\\"K0001\\\",\\\"Isp\\\":\\\"0\\\"}\"}", null, null, BarcodeFormat.QR_CODE));
        assertEquals("K0001", shadowOf(scan).getNextStartedActivity().getStringExtra("custCode")); // the sample's capitalised keys
    }

    private static View byText(View v, String text) {
        // contentEquals compares the whole text, spans included, with text, so a partial match is
        // not found; the search is depth-first and yields null when nothing matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = byText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** Taps the link showing the code in a message, as LinkMovementMethod does; the screen it opened. */
    private static Activity tapLink(Activity main, RecyclerView list, String code) {
        // Every adapter position is read through findViewHolderForAdapterPosition, so each message
        // row must be laid out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView tv = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_msg_content);
            Spanned text = (Spanned) tv.getText();
            // Only MsgClickableSpan links count, and the text the span covers must equal the code
            // exactly.
            for (MsgClickableSpan s : text.getSpans(0, text.length(), MsgClickableSpan.class)) {
                if (text.subSequence(text.getSpanStart(s), text.getSpanEnd(s)).toString().equals(code)) {
                    // Calling onClick on the span does what a tap routed by LinkMovementMethod
                    // would do.
                    s.onClick(tv);
                    Host.settle();
                    return Host.next(main);
                }
            }
        }
        throw new AssertionError("no link " + code);
    }

    private static void tab(Activity main, int i) {
        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(i).performClick();
        Host.settle();
    }

    private static void back(Activity a) {
        // A full press needs both the down and the up event.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Host.settle();
    }

    /** Taps the row of a list that shows the text; the screen it opened, or the same screen. */
    private static Activity clickRow(Activity a, int listId, String text) {
        // Host.next gives null when nothing new opened, in which case the same screen is returned.
        clickRow(a.findViewById(listId), text);
        Activity n = Host.next(a);
        return n == null ? a : n;
    }

    private static void clickRow(View root, String text) {
        // Settling first lets the list load and lay out its rows before they are read.
        Host.settle();
        // A RecyclerView passed in is used as it is; otherwise the first one under root is taken.
        RecyclerView list = root instanceof RecyclerView ? (RecyclerView) root : find(RecyclerView.class, root);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Unlike the exact matching in QueueJobsTest, a row matches when any of its texts
            // contains the given text.
            if (Host.texts(row).stream().anyMatch(t -> t.contains(text))) {
                row.performClick();
                Host.settle();
                return;
            }
        }
        throw new AssertionError(text + " not in " + Host.texts(list));
    }

    private static <T extends View> T find(Class<T> type, View v) {
        // isInstance also accepts subclasses, so a SwipeRecyclerView's inner list or any subclass
        // of the type can be returned.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T f = find(type, ((ViewGroup) v).getChildAt(i));
            if (f != null) {
                return f;
            }
        }
        return null;
    }
}
