/*
 * Robolectric tests that open the home tab's pending-work entries for online viewing orders,
 * entrusts, the viewing schedule and imported leads, then check the lists, toasts, dialogs and
 * screens that result. The private helpers find views by the texts they show: entry opens a grid
 * entry, page moves a ViewPager and returns its fragment's view, tapRow taps a row or a child of
 * it, and pick fires an AdapterView item. After each tap a helper calls Host.settle before it
 * reads anything. Views that were captured earlier, such as a pager page, are read again after
 * later steps to see them refreshed.
 */
package com.calbero.agency.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbero.agency.Host;
import com.calbero.agency.R;
import com.calbero.agency.widgets.ListItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/** The work queues of the home tab's pending-work grid (jobs 39-45); a tall screen shows whole lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class QueueJobsTest {

    /** Signs in and taps the pending-work entry of the given title on the home tab; the screen it opens. */
    private static Activity entry(String user, String title) throws Exception {
        // Every sign-in in these tests uses this same password, so only the account varies.
        return entry(Host.signIn(user, "123456"), title);
    }

    /**
     * Only the grid's attached children are scanned, and contains on the List from Host.texts
     * needs a whole text to equal the title, not part of one.
     */
    private static Activity entry(Activity home, String title) {
        RecyclerView grid = home.findViewById(R.id.recyclerview_undone);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Host.texts(grid.getChildAt(i)).contains(title)) {
                grid.getChildAt(i).performClick();
                Host.settle();
                // Host.next is read only after Host.settle, the same order every tap helper keeps,
                // so the click has had its effect first.
                return Host.next(home);
            }
        }
        // The message lists the grid's texts, so a failed lookup shows which entries were present.
        throw new AssertionError(title + " not in " + Host.texts(grid));
    }

    /** The first RecyclerView under v that is shown. */
    private static RecyclerView list(View v) {
        // Depth-first, parent before children; isShown rejects a list on a hidden pager page, so
        // on a paged screen the visible page's list wins, and null comes back when none is shown.
        if (v instanceof RecyclerView && v.isShown()) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** Shows the page of the pager; its view. */
    private static View page(Activity a, int pagerId, int position) {
        // The page is moved before it is read, and the cast needs the adapter to build its pages
        // as support Fragments; the returned view can be read again after later actions.
        ViewPager pager = a.findViewById(pagerId);
        pager.setCurrentItem(position);
        Host.settle();
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    private static Activity tapRow(Activity a, String text, int childId) {
        // Searching the whole window makes this the first shown list on the screen.
        return tapRow(a, a.getWindow().getDecorView(), text, childId);
    }

    /** Taps the child view (0: the row) of the list row under root that shows the text; the screen it opened, or a. */
    private static Activity tapRow(Activity a, View root, String text, int childId) {
        RecyclerView list = list(root);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A childId of 0 taps the row itself; any other id is looked up inside the row, so it
            // must exist there.
            if (Host.texts(row).contains(text)) {
                (childId == 0 ? row : row.findViewById(childId)).performClick();
                Host.settle();
                Activity n = Host.next(a);
                // A tap that opens nothing, such as the call icon that only shows a dialog,
                // returns a, so callers can keep working on the same screen.
                return n == null ? a : n;
            }
        }
        throw new AssertionError(text + " not in " + Host.texts(list));
    }

    /** Taps the item showing the text in the SelectGridView (or other AdapterView) of the id. */
    private static void pick(Activity a, int id, String text) {
        // Unlike list, adapterView ignores visibility and takes the first AdapterView under the
        // id.
        AdapterView<?> grid = adapterView(a.findViewById(id));
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Host.texts(grid.getChildAt(i)).contains(text)) {
                // performItemClick runs the item listener directly and passes the index i both as
                // position and as id; matching, as in entry, is on a whole text.
                grid.performItemClick(grid.getChildAt(i), i, i);
                Host.settle();
                return;
            }
        }
        throw new AssertionError(text + " not in " + Host.texts(grid));
    }

    /**
     * Depth-first, parent before children, with no isShown check; null when the subtree holds no
     * AdapterView.
     */
    private static AdapterView<?> adapterView(View v) {
        if (v instanceof AdapterView) {
            return (AdapterView<?>) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            AdapterView<?> r = adapterView(((ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** Taps the time slot at the position of the picker's list. */
    private static void slot(Activity a, int listId, int position) {
        RecyclerView rv = a.findViewById(listId);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the list is scrolled and settled first.
        rv.scrollToPosition(position);
        Host.settle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        Host.settle();
    }

    /**
     * i is the index of a child view in the tab container, and the tap is settled before callers
     * read the newly shown tab.
     */
    private static void tab(Activity main, int i) {
        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(i).performClick();
        Host.settle();
    }

    private static String dialogText() {
        // This is the most recent dialog of the test, which may come from an earlier step; null
        // comes back when none has been shown.
        Dialog d = ShadowDialog.getLatestDialog();
        // List.toString joins the texts, so callers' contains checks match a substring anywhere in
        // the dialog.
        return d == null ? null : Host.texts(d.getWindow().getDecorView()).toString();
    }

    private static List<String> texts(Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }

    @Test
    public void onlineViewingOrderIsTakenThenCancelled() throws Exception {
        // Taking YK801 from the first page must open a result screen and drop the row from that
        // list.
        Activity a = entry("zhangsan", "线上约看");
        Activity res = tapRow(a, "编号：YK801", R.id.iv_opr);
        assertEquals("您已接单成功！", ((TextView) res.findViewById(R.id.tv_msg)).getText().toString());
        assertFalse(texts(a).contains("编号：YK801"));

        Host.click(res, R.id.tv_call);
        // The call button's dialog must show a number containing "171".
        assertTrue(dialogText(), dialogText().contains("171"));

        // Cancelling with a chosen reason must close both the cancel screen and the result screen
        // behind it.
        Activity cancel = Host.click(res, R.id.btn_cancel);
        pick(cancel, R.id.grid_reason, "客户要求取消约看");
        Host.click(cancel, R.id.tv_sure);
        assertTrue(cancel.isFinishing() && res.isFinishing());

        // Page 2 must still hold YK803 and must not show the cancelled YK801; its time ranges are
        // then checked by assertSpans.
        View yzd = page(a, R.id.vp_yuekan, 2);
        assertTrue(Host.texts(yzd).toString(), Host.texts(yzd).contains("编号：YK803"));
        assertFalse(Host.texts(yzd).contains("编号：YK801"));
        assertSpans(Host.texts(yzd));
    }

    /** The orders' times as shown: each runs from its start to a later end. */
    private static void assertSpans(List<String> texts) {
        // Matches a start time, an optional seconds part, a dash and an end time; only the two
        // HH:mm groups are compared, so "10:00:00-10:30" gives "10:00" and "10:30" and passes.
        java.util.regex.Pattern span = java.util.regex.Pattern.compile("(\\d\\d:\\d\\d)(:\\d\\d)?-(\\d\\d:\\d\\d)");
        int n = 0;
        for (String t : texts) {
            java.util.regex.Matcher m = span.matcher(t);
            // find locates one span anywhere in a text, and the check is that its start and end
            // differ.
            if (m.find()) {
                n++;
                assertFalse(t, m.group(1).equals(m.group(3)));
            }
        }
        // Requiring at least one match keeps the loop from passing when no time was shown at all.
        assertTrue(texts.toString(), n > 0);
    }

    @Test
    public void openOnlineViewingOrderIsGrabbedFromThePool() throws Exception {
        Activity a = entry("zhangsan", "线上约看");
        // Page 1 is the pool; the same pool view is read again after the grab to see the row
        // removed.
        View pool = page(a, R.id.vp_yuekan, 1);
        Activity res = tapRow(a, pool, "编号：YK807", R.id.iv_opr);

        assertEquals("您已抢单成功！", ((TextView) res.findViewById(R.id.tv_msg)).getText().toString());
        assertFalse(Host.texts(pool).contains("编号：YK807"));
        // The grabbed order must reach page 2, the page where taken orders are listed.
        assertTrue(Host.texts(page(a, R.id.vp_yuekan, 2)).contains("编号：YK807"));
    }

    @Test
    public void managerDispatchesAnOnlineViewingOrderToAnAgent() throws Exception {
        // The dispatcher's operate icon opens a people list, and tapping the agent row itself (id
        // 0) dispatches.
        Activity dz = entry("lisi", "线上约看派单");
        Activity people = tapRow(dz, "编号：YK802", R.id.iv_opr);
        tapRow(people, "张三", 0);

        // Dispatching shows a toast, closes the people list and removes the order from the
        // dispatch list.
        assertEquals("分派成功", ShadowToast.getTextOfLatestToast());
        assertTrue(people.isFinishing());
        assertFalse(texts(dz).toString(), texts(dz).contains("编号：YK802"));
    }

    @Test
    public void acceptedOnlineOrderShowsTheRatingQrCodeAndItsCallRecording() throws Exception {
        Activity a = entry("zhangsan", "线上约看");
        View yzd = page(a, R.id.vp_yuekan, 2);
        // On page 2, the row's operate text opens a screen that must show a QR code image.
        Activity qr = tapRow(a, yzd, "编号：YK803", R.id.tv_opr);
        assertTrue(texts(qr).contains("二维码"));
        // The cast requires the image view to hold a BitmapDrawable whose bitmap is set.
        assertNotNull(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_rqcode)).getDrawable()).getBitmap());

        // The call icon returns the same screen, so only the dialog text is checked before the
        // record icon opens the call records.
        tapRow(a, yzd, "编号：YK803", R.id.iv_call);
        assertTrue(dialogText(), dialogText().contains("171"));
        Activity records = tapRow(a, yzd, "编号：YK803", R.id.iv_record);
        assertTrue(texts(records).toString(), texts(records).contains("线上客户丙"));
    }

    @Test
    public void viewingScheduleListsTodaysAppointmentAndOpensTheCustomer() throws Exception {
        Activity a = entry("zhangsan", "约看行程");
        // Both the planned visit and the online order taken for today must be listed, and another
        // customer must not be.
        assertTrue(texts(a).toString(), texts(a).contains("马先生") && texts(a).contains("线上客户丙")); // a plan, and an online order accepted for today
        assertFalse(texts(a).contains("林女士"));
        assertSpans(texts(a));

        // Tapping the name area opens the customer detail, which gets the customer code as the
        // "custCode" extra.
        Activity detail = tapRow(a, "马先生", R.id.layout_name);
        assertEquals("K0001", detail.getIntent().getStringExtra("custCode"));
        assertTrue(texts(detail).toString(), texts(detail).contains("马先生"));
    }

    @Test
    public void onlineEntrustIsTakenAndItsActivationOpensTheHouseForm() throws Exception {
        Activity a = entry("zhangsan", "线上委托");
        String row = "世纪花园2栋501室";
        // Taking the entrust opens a result screen that names the client, and the row leaves the
        // first list.
        Activity res = tapRow(a, row, R.id.iv_opr);
        assertEquals("您已接单成功！", ((TextView) res.findViewById(R.id.tv_msg)).getText().toString());
        assertTrue(texts(res).toString(), texts(res).contains("韩先生"));
        assertFalse(texts(a).contains(row));

        // Page 2 of the entrust pager is where the taken entrust must now appear.
        View tab = page(a, R.id.vp_entrust, 2);
        assertTrue(Host.texts(tab).toString(), Host.texts(tab).contains(row));

        Activity form = tapRow(a, tab, row, R.id.tv_activate);
        // The form's texts are joined into one string, so each contains check matches a substring
        // of any field.
        String shown = texts(form).toString();
        assertTrue(shown, shown.contains("世纪花园") && shown.contains("2栋/5层/501室") && shown.contains("出售"));
    }

    @Test
    public void entrustWaitingForActivationIsCalledThenInvalidated() throws Exception {
        Activity a = entry("zhangsan", "线上委托");
        View tab = page(a, R.id.vp_entrust, 2);
        String row = "张江新苑5栋301室";
        // The detail, call and record actions are all reached from the same page-2 row, which
        // stays in place between them.
        Activity detail = tapRow(a, tab, row, R.id.tv_detail);
        assertTrue(texts(detail).toString(), texts(detail).contains("曹先生"));
        Host.click(detail, R.id.tv_call);
        assertTrue(dialogText(), dialogText().contains("17200000903"));
        Activity records = tapRow(a, tab, row, R.id.tv_record);
        assertTrue(texts(records).toString(), texts(records).contains("张三"));

        Activity invalid = tapRow(a, tab, row, R.id.tv_cancel);
        // The first reason is refused with a toast and leaves the confirm button disabled, so a
        // second reason is needed before confirming.
        pick(invalid, R.id.grid_reason, "房源已被激活");
        assertEquals("该房屋还未激活委托,请选择其他原因", ShadowToast.getTextOfLatestToast());
        assertFalse(invalid.findViewById(R.id.tv_sure).isEnabled());
        pick(invalid, R.id.grid_reason, "客户要求取消委托");
        Host.click(invalid, R.id.tv_sure);
        assertTrue(invalid.isFinishing());
        // The page-2 view captured earlier is read again once the invalidate screen finishes.
        assertFalse(Host.texts(tab).contains(row));
    }

    @Test
    public void importedLeadIsReceivedAsMyCustomer() throws Exception {
        // Signing in here keeps the home screen so its customer tab can be opened after the lead
        // is received.
        Activity home = Host.signIn("zhangsan", "123456");
        Activity a = entry(home, "导入客");
        // The call icon is tapped before receiving; only the receive form is used afterwards.
        tapRow(a, "来源：安居客", R.id.iv_call);
        Activity form = tapRow(a, "来源：安居客", R.id.tv_receive);
        ((TextView) form.findViewById(R.id.et_name)).setText("钱先生");
        // The intention screen needs a room count chosen, then its right-hand button confirms, and
        // the form's own right-hand button saves.
        Activity intention = Host.click(form, R.id.layout_adddemand_choose_house);
        pick(intention, R.id.v_room, "2室");
        Host.click(intention, R.id.tv_right);
        Host.click(form, R.id.tv_right);

        assertTrue(form.isFinishing());
        assertFalse(texts(a).toString(), texts(a).contains("来源：安居客"));
        // Tab index 2 must list the new customer by the name typed into the form.
        tab(home, 2);
        assertTrue(texts(home).toString(), texts(home).contains("钱先生"));
        // Page 3 of the customer's pager holds a nested ViewPager with the same id, which
        // findViewById on that page's view returns; its page 2 must show the caller's name.
        ViewPager sources = page(tapRow(home, "钱先生", 0), R.id.vp_customer, 3).findViewById(R.id.vp_customer);
        sources.setCurrentItem(2);
        Host.settle();
        assertTrue(Host.texts(sources).toString(), Host.texts(sources).contains("张三")); // the lead's call, on his 导入客 page
    }

    @Test
    public void ratedOnlineOrderTurnsIntoAViewingWithARecommendation() throws Exception {
        Activity home = Host.signIn("zhangsan", "123456");
        Activity a = entry(home, "线上约看");
        View yzd = page(a, R.id.vp_yuekan, 2);
        // The page-2 row's operate text opens the viewing form, which needs a type and a
        // confirmation code before moving on.
        Activity daikan = tapRow(a, yzd, "编号：YK806", R.id.tv_opr);
        pick(daikan, R.id.view_adddaikan_type, "二手带看");
        ((TextView) daikan.findViewById(R.id.et_sure_code)).setText("123456");
        Activity houses = Host.click(daikan, R.id.tv_right);
        // The house list opened from this screen must offer a rental listing, since the customer
        // in this order rents.
        assertTrue(texts(Host.click(houses, R.id.tv_adddaikan_addhouse)).contains("有效出租")); // 林女士 rents
        // Start and end slots are tapped at positions 20 and 22 of their picker lists.
        slot(houses, R.id.rv_picker_time_start, 20);
        slot(houses, R.id.rv_picker_time_end, 22);
        Activity content = Host.click(houses, R.id.tv_right);
        ((TextView) content.findViewById(R.id.et_genjin_content)).setText("客户对户型满意");
        Activity recommend = Host.click(content, R.id.tv_right);
        // The first text of the first recommended-house item is picked, so the test does not
        // depend on which house is listed.
        pick(recommend, R.id.gv_recommend_house, Host.texts(adapterView(recommend.findViewById(R.id.gv_recommend_house)).getChildAt(0)).get(0));
        pick(recommend, R.id.gv_recommend_reason, "位置好");
        // The button is clicked directly, and Host.next with a as second argument is expected to
        // give back a, meaning the flow returns to the order list.
        recommend.findViewById(R.id.tv_right).performClick();
        Host.settle();
        assertEquals(a, Host.next(recommend, a));

        assertEquals("约看转带看成功", ShadowToast.getTextOfLatestToast());
        // The page-2 view captured before the flow must no longer show the converted order.
        assertFalse(Host.texts(yzd).toString(), Host.texts(yzd).contains("编号：YK806"));
        tab(home, 2); // the customer's 带看 tab shows the viewing at the slot picked
        // Page 1 of the customer's pager must show the viewing at the time picked and its type.
        Activity customer = tapRow(home, "林女士", 0);
        page(customer, R.id.vp_customer, 1);
        List<String> looks = texts(customer);
        assertTrue(looks.toString(), looks.toString().contains(" 10:00:00") && looks.contains("类型：二手带看"));
    }

    @Test
    public void managerDispatchesAnImportedLeadToAnAgent() throws Exception {
        // The home screen is kept so its customer tab can be checked after dispatching.
        Activity home = Host.signIn("lisi", "123456");
        Activity a = entry(home, "组内导入客");
        // The dispatch form needs a name, an agent picked on the people screen and an intention
        // before it can be saved.
        Activity form = tapRow(a, "来源：58同城", R.id.tv_dispatch);
        ((TextView) form.findViewById(R.id.et_name)).setText("孔女士");
        Activity people = Host.click(form, R.id.layout_adddemand_choose_people);
        tapRow(people, "张三", 0);
        Activity intention = Host.click(form, R.id.layout_adddemand_choose_house);
        pick(intention, R.id.v_room, "3室");
        Host.click(intention, R.id.tv_right);
        Host.click(form, R.id.tv_right);

        // Saving closes the form, removes the lead from the group list and shows the customer on
        // tab index 2.
        assertTrue(form.isFinishing());
        assertFalse(texts(a).toString(), texts(a).contains("来源：58同城"));
        tab(home, 2);
        assertTrue(texts(home).toString(), texts(home).contains("孔女士"));
    }

    @Test
    public void importedLeadIsCalledThenSetInvalid() throws Exception {
        Activity a = entry("zhangsan", "导入客");
        // The call icon's dialog must show a number containing "173".
        tapRow(a, "来源：房天下", R.id.iv_call);
        assertTrue(dialogText(), dialogText().contains("173"));
        Activity records = tapRow(a, "来源：房天下", R.id.tv_record);
        assertTrue(texts(records).toString(), texts(records).contains("张三"));

        // Setting the lead invalid needs written content before the right-hand button saves; then
        // the screen finishes and the row leaves the list.
        Activity invalid = tapRow(a, "来源：房天下", R.id.tv_invalid);
        ((TextView) invalid.findViewById(R.id.et_content)).setText("电话是空号无法联系");
        Host.click(invalid, R.id.tv_right);
        assertTrue(invalid.isFinishing());
        assertFalse(texts(a).toString(), texts(a).contains("来源：房天下"));
    }

    /** Searches the leads from the start day (null: none) to the end day, written as the search screen's date wheels write them. */
    private static void search(Activity a, Calendar start, Calendar end) {
        Activity s = Host.click(a, R.id.iv_right);
        // M and d are not zero-padded, so the third day of the fourth month is written with "4/3"
        // at the end.
        SimpleDateFormat f = new SimpleDateFormat("yyyy/M/d");
        // With start null its field keeps whatever the search screen already shows, and only the
        // end day is set.
        if (start != null) {
            ((ListItemView) s.findViewById(R.id.view_time_start)).setContent(f.format(start.getTime()));
        }
        ((ListItemView) s.findViewById(R.id.view_time_end)).setContent(f.format(end.getTime()));
        Host.click(s, R.id.btn_search);
    }

    @Test
    public void importedLeadsAreSearchedByDay() throws Exception {
        Activity a = entry("lisi", "组内导入客");
        // The day before the test runs must include the 58同城 lead; by these expectations it was
        // created on that day.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        search(a, day, day);
        assertTrue(texts(a).toString(), texts(a).contains("来源：58同城"));
        // The same Calendar is shifted a further day back; the first search already formatted its
        // text, so the change cannot alter it.
        day.add(Calendar.DAY_OF_MONTH, -1);
        // Ending two days back with no start day must leave the lead out.
        search(a, null, day);
        assertFalse(texts(a).toString(), texts(a).contains("来源：58同城"));
    }

    @Test
    public void areaLeaderNarrowsImportedLeadsToOneBranch() throws Exception {
        Activity main = Host.signIn("wangwu", "123456");
        tab(main, 4);
        // Switching job goes through the picker opened from tab index 4.
        Activity jobs = Host.click(main, R.id.tv_change_job);
        tapRow(jobs, "区域总监@世纪片区", 0);
        // Robolectric does not pass a finished activity's result back to its caller by itself, so
        // receiveResult replays the picker's result into main.
        shadowOf(main).receiveResult(jobs.getIntent(), shadowOf(jobs).getResultCode(), shadowOf(jobs).getResultIntent());
        tab(main, 0);
        Activity a = entry(main, "片区导入客");
        // At area level, leads from two sources must both show before narrowing.
        assertTrue(texts(a).toString(), texts(a).contains("来源：搜房") && texts(a).contains("来源：外网约看"));

        // Tapping the title opens the branch list, and picking one branch must leave only that
        // branch's lead.
        Host.click(a, R.id.customer_import_rl_qd_title);
        pick(a, R.id.customer_import_lv_qd_list, "世纪大道二分行");
        assertTrue(texts(a).toString(), texts(a).contains("来源：外网约看"));
        assertFalse(texts(a).contains("来源：搜房"));
    }
}
