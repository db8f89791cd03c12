/*
 * Signs in through Host as the seeded agent and drives the customer screens as a user would:
 * tapping rows, typing, picking grid items and saving, then reading back what the screens show.
 * Taps that start a screen are followed by Host.settle and Host.next, which turn the recorded
 * intent into a live activity. Host.next with an open screen hands the intent to that screen when
 * the manifest makes it singleTask, which is how finished forms return to the customer detail or
 * the main screen. Lists are read by scrolling each position into view, since RecyclerView binds
 * only rows on screen.
 */
package com.calbero.agency.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calbero.agency.Host;
import com.calbero.agency.R;
import com.calbero.agency.ui.activity.AddOnehandHouseActivity;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.calbero.agency.widgets.photopicker.PhotoPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Section D of the jobs: customers, from the start through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {

    /** Signs in as zhangsan and taps the bottom bar's 客源 tab. */
    private static Activity customers() throws Exception {
        Activity main = Host.signIn("zhangsan", "123456");
        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(2).performClick();
        // The tab's click swaps the page; settle lets its fragment load the customer list from the
        // stub server before anyone reads it.
        Host.settle();
        return main;
    }

    private static RecyclerView list(View root, int id) {
        Host.settle();
        View v = root.findViewById(id);
        // SwipeRecyclerView wraps a RecyclerView, so the inner one is returned; any other view
        // must itself be a RecyclerView or the cast fails.
        return v instanceof SwipeRecyclerView ? ((SwipeRecyclerView) v).getRecView() : (RecyclerView) v;
    }

    private static RecyclerView list(Activity a, int id) {
        return list(a.getWindow().getDecorView(), id);
    }

    /** The row of the list that shows the text, scrolled into view. */
    private static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // The scroll takes effect on the next layout pass, which settle lets run; before that
            // a row off screen has no holder.
            rv.scrollToPosition(i);
            Host.settle();
            RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(i);
            // A null holder is skipped rather than failing, so the search goes on to the next
            // position.
            if (vh != null && Host.texts(vh.itemView).contains(text)) {
                return vh.itemView;
            }
        }
        // The message lists the texts under the list, to show what was there instead.
        throw new AssertionError(text + " is not in " + Host.texts(rv));
    }

    /** The texts of all the list's rows, scrolled through. */
    private static List<String> rows(RecyclerView rv) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            Host.settle();
            // A row's texts are appended in view order, so one row can add several entries and a
            // name shown in several rows is counted once per row.
            out.addAll(Host.texts(rv.findViewHolderForAdapterPosition(i).itemView));
        }
        return out;
    }

    /** Taps the list row showing the text; the screen it opened. */
    private static Activity tap(Activity a, RecyclerView rv, String text) {
        row(rv, text).performClick();
        Host.settle();
        Activity n = Host.next(a);
        // No started screen means the tap acted in place, so the same activity is handed back.
        return n == null ? a : n;
    }

    /** Picks an item of a SelectGridView. */
    private static void pick(Activity a, int grid, int pos) {
        ((AdapterView<?>) a.findViewById(grid).findViewById(R.id.gv_select_item)).performItemClick(null, pos, pos);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        // Setting the text fires the field's watchers; settle runs what they post to the main
        // looper.
        Host.settle();
    }

    /** Waits out the app's one-second delays, then settles. */
    private static void await(long ms) {
        try {
            // Sleeping lets delayed work and network threads advance on real time; settle then
            // runs what they posted.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Host.settle();
    }

    private static List<String> texts(Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }

    /** zhangsan's customer 马先生 (K0001), opened from my customer list. */
    private static Activity detail() throws Exception {
        return detail("马先生");
    }

    /** The view with the id inside the list row (header) that also holds the marker view. */
    private static View inRow(RecyclerView rv, int marker, int id) {
        // Only rows attached right now are checked, so the wanted row must be on screen; the first
        // row holding both views wins.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View r = rv.getChildAt(i);
            if (r.findViewById(marker) != null && r.findViewById(id) != null) {
                return r.findViewById(id);
            }
        }
        throw new AssertionError("no row with both views");
    }

    /** Taps the row at the position; the screen it opened, or the same one. */
    private static Activity tapAt(Activity a, RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        Host.settle();
        // The holder is taken without a null check, so the position must be bound once the scroll
        // has settled.
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        Host.settle();
        Activity n = Host.next(a);
        return n == null ? a : n;
    }

    /** Taps the toolbar's right-hand text; the screen it opened, or the same one. */
    private static Activity save(Activity a) {
        return Host.click(a, R.id.tv_right);
    }

    /** A viewing's form: the time picked, saved, the note written and sent, and back on the customer's detail d. */
    private static void noteViewing(Activity form, String note, Activity d) throws Exception {
        tapAt(form, list(form, R.id.rv_picker_date), 1);
        tapAt(form, list(form, R.id.rv_picker_time_end), 20);
        Activity content = save(form);
        type(content, R.id.et_genjin_content, note);
        content.findViewById(R.id.tv_right).performClick();
        // 1300 ms is the app's one-second delay plus margin for the request and the settle.
        await(1300);
        // The note screen starts the customer detail again; because d is open and singleTask,
        // Host.next delivers the intent to d through onNewIntent and returns d itself, so the
        // equality holds only on that path.
        assertEquals(d, Host.next(content, d));
    }

    /** zhangsan's customer of that name, opened from my customer list. */
    private static Activity detail(String name) throws Exception {
        Activity main = customers();
        // tap scrolls until a row shows the name, taps it and starts the screen it asked for.
        return tap(main, list(main, R.id.rv_customer), name);
    }

    @Test
    public void myAndPotentialCustomersListTheirOwn() throws Exception {
        Activity main = customers();
        List<String> mine = rows(list(main, R.id.rv_customer));
        assertTrue(mine.toString(), mine.contains("马先生") && mine.contains("林女士") && !mine.contains("高先生"));
        ((ViewPager) main.findViewById(R.id.vp_customer_list)).setCurrentItem(1);
        // Page 1 of the pager holds the potential-customer list; rows settles before reading, so
        // setting the page is enough to load it.
        List<String> potential = rows(list(main, R.id.rv_potential_customer));
        assertTrue(potential.toString(), potential.contains("何女士") && !potential.contains("马先生"));
    }

    @Test
    public void searchFiltersMyCustomersAndKeepsTheKeyword() throws Exception {
        Activity main = customers();
        Activity search = Host.click(main, R.id.tv_customer_search);
        type(search, R.id.et_customer_search, "林");
        search.findViewById(R.id.tv_cancel).performClick();
        // Cancel on the search screen hands the keyword back to the customer list, which reloads
        // filtered before it is read.
        await(1300);
        List<String> found = rows(list(main, R.id.rv_customer));
        assertTrue(found.toString(), found.contains("林女士") && !found.contains("马先生"));
        Activity again = Host.click(main, R.id.tv_customer_search);
        // Reopening search must list the typed keyword, so it was kept from the earlier search.
        assertTrue(Host.texts(list(again, R.id.rv_customer_search)).contains("林"));
    }

    @Test
    public void addedCustomerShowsInMyList() throws Exception {
        Activity main = customers();
        Activity add = Host.click(main, R.id.iv_add);
        type(add, R.id.et_addcustomer_name, "钱先生");
        type(add, R.id.et_addcustomer_phone, "13955556666");
        pick(add, R.id.view_addcustomer_source, 0);
        pick(add, R.id.view_addcustomer_level, 0);
        Activity demand = Host.click(add, R.id.tv_addcustomer_adddemand);
        Activity area = Host.click(demand, R.id.layout_adddemand_choose_area);
        Activity district = tap(area, list(area, R.id.rv_choose_area), "浦东新区");
        // Choosing a district opens a second area screen for its sub-areas; tapping one fills the
        // demand's area as district and sub-area joined by a slash, as the next check shows.
        tap(district, list(district, R.id.rv_choose_area), "张江");
        assertEquals("浦东新区/张江", ((TextView) demand.findViewById(R.id.tv_adddemand_area)).getText().toString());
        Activity intention = Host.click(demand, R.id.layout_adddemand_choose_house);
        pick(intention, R.id.v_room, 1);
        intention.findViewById(R.id.tv_right).performClick();
        Host.settle();
        demand.findViewById(R.id.tv_right).performClick();
        await(1300);
        // Saving the demand returns to main through onNewIntent rather than a new main screen,
        // which the equality checks.
        assertEquals(main, Host.next(demand, main));
        List<String> mine = rows(list(main, R.id.rv_customer));
        // The new row shows the customer's name and the sub-area picked for the demand.
        assertTrue(mine.toString(), mine.contains("钱先生") && mine.contains("张江"));
    }

    @Test
    public void detailShowsTheCustomerAndItsTabs() throws Exception {
        Activity d = detail();
        ((ViewPager) d.findViewById(R.id.vp_customer)).setCurrentItem(1);
        // Moving to pages 1 and then 2 makes the pager create and load those fragments, so their
        // texts are under the decor view when read.
        Host.settle();
        ((ViewPager) d.findViewById(R.id.vp_customer)).setCurrentItem(2);
        Host.settle();
        List<String> t = texts(d);
        assertTrue(t.toString(), t.contains("马先生") && t.contains("其他 | 世纪大道一分行"));
        assertTrue(t.toString(), t.contains("约周末看房") && t.contains("看了世纪花园两套") && t.contains("求购"));
    }

    @Test
    public void callingTheCustomerDialsAVirtualNumber() throws Exception {
        Activity d = detail();
        d.findViewById(R.id.tv_customer_call).performClick();
        Host.settle();
        Dialog contacts = ShadowDialog.getLatestDialog();
        contacts.findViewById(R.id.tv_call_tel).performClick();
        await(300);
        List<String> call = Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The first click opens a contacts dialog; tapping the number there opens a second dialog
        // showing a number of 170 followed by eight digits.
        assertTrue(call.toString(), call.contains("拨打电话") && call.stream().anyMatch(t -> t.matches("170\\d{8}")));
        ((ViewPager) d.findViewById(R.id.vp_customer)).setCurrentItem(3); // the call is recorded on his 三级市场 page, beside the seed's
        Host.settle();
        // Two rows with the name are expected on that page.
        assertEquals(2, java.util.Collections.frequency(rows(list(d, R.id.rv_customer_record)), "马先生"));
        ((ViewPager) d.findViewById(R.id.vp_customer)).setCurrentItem(2); // the seed follow-up, older than the call, lists R3 only
        Host.settle();
        list(d, R.id.rv_customer_follow).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_customer_genjin_record).performClick();
        Host.settle();
        // The record list opened from that follow-up holds a single row with the name, so the call
        // just made is not among them.
        assertEquals(1, java.util.Collections.frequency(rows(list(Host.next(d), R.id.rv_record)), "马先生"));
    }

    @Test
    public void followUpShowsInTheCustomersGenjinTab() throws Exception {
        Activity d = detail();
        // The add button opens a screen that starts the content screen on its own; the second next
        // picks that one up.
        Activity content = Host.next(Host.click(d, R.id.tv_customer_add_genjin));
        type(content, R.id.et_genjin_content, "客户想看三房，预算再加一点");
        content.findViewById(R.id.tv_right).performClick();
        await(1300);
        assertEquals(d, Host.next(content, d));
        // Back on the detail the pager must rest on page 2 and show the new text together with the
        // author's role and branch.
        assertEquals(2, ((ViewPager) d.findViewById(R.id.vp_customer)).getCurrentItem());
        assertTrue(texts(d).toString(), texts(d).contains("客户想看三房，预算再加一点") && texts(d).contains("/置业顾问@世纪大道一分行"));
    }

    @Test
    public void addedPhoneAndDemandShowOnTheCustomer() throws Exception {
        Activity d = detail("林女士");
        Activity contact = Host.click(d, R.id.tv_customerdetail_addphone);
        pick(contact, R.id.view_addcontact_type, 0);
        type(contact, R.id.et_addcontact_name, "林先生");
        type(contact, R.id.et_addcontact_phone, "13811112222");
        save(contact);
        // Saving the contact finishes its screen instead of starting another, so the returned
        // activity is not used and isFinishing is checked.
        assertTrue(contact.isFinishing());
        // Of the header's views, the add button taken is the one in the row that also holds the
        // demand type, not some other row's.
        inRow(list(d, R.id.rv_customer_detail), R.id.tv_demand_type, R.id.iv_add).performClick();
        Host.settle();
        Activity demand = Host.next(d);
        pick(demand, R.id.view_adddemand_type, 1);
        Activity intention = Host.click(demand, R.id.layout_adddemand_choose_house);
        pick(intention, R.id.v_room, 2);
        save(intention);
        save(demand);
        await(1300);
        Activity demands = Host.click(d, R.id.tv_customer_detail_demand_more);
        List<String> t = texts(demands);
        // 求租 appearing at two different indexes means the new demand joined the existing one
        // instead of replacing it.
        assertTrue(t.toString(), t.contains("3室") && t.indexOf("求租") != t.lastIndexOf("求租"));
        d.findViewById(R.id.tv_customer_call).performClick();
        Host.settle();
        // The call dialog must now list the contact added above.
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("林先生"));
    }

    @Test
    public void recordedViewingShowsInTheDaikanTab() throws Exception {
        Activity main = customers();
        Activity d = tap(main, list(main, R.id.rv_customer), "马先生");
        Activity add = Host.click(d, R.id.tv_customer_add_daikan);
        pick(add, R.id.view_adddaikan_type, 1);
        type(add, R.id.et_sure_code, "QR2026");
        // Saving the first page of the viewing form starts its second page, where houses and the
        // note are added.
        Activity second = save(add);
        Activity houses = Host.click(second, R.id.tv_adddaikan_addhouse);
        tapAt(houses, list(houses, R.id.rv_house), 0);
        // Confirming on the house picker sends the house chosen at row 0 back to the form's house
        // list.
        Host.click(houses, R.id.tv_house_add_fangdan_sure);
        // The accompany choice belongs to the house row holding the building name, found as the
        // row with both views.
        inRow(list(second, R.id.rv_adddaikan_house), R.id.tv_building_name, R.id.layout_select_accompany).performClick();
        Host.settle();
        save(Host.next(second)); // 陪看 left off
        // With no companion chosen the house row shows 否.
        assertTrue(texts(second).toString(), texts(second).contains("否"));
        noteViewing(second, "客户对两套都有兴趣", d);
        // Page 1 of the customer's pager is where the detail lands after the viewing note.
        assertEquals(1, ((ViewPager) d.findViewById(R.id.vp_customer)).getCurrentItem());
        assertTrue(texts(d).toString(), texts(d).contains("客户对两套都有兴趣"));
        ((SwipeRecyclerView) main.findViewById(R.id.rv_customer)).startRefresh(); // the list, pulled down: the last viewing's day (picked yesterday)
        // The expected day is formatted MM-dd from now minus 86,400,000 ms, which is 24 hours.
        String day = new java.text.SimpleDateFormat("MM-dd").format(new java.util.Date(System.currentTimeMillis() - 86400000L));
        assertTrue(rows(list(main, R.id.rv_customer)).toString(), rows(list(main, R.id.rv_customer)).contains(day));
    }

    @Test
    public void houseListTakesAddedHousesAndLetsThemGo() throws Exception {
        Activity d = detail("林女士");
        Activity dan = Host.click(d, R.id.tv_right);
        View sale = null;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) dan).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && "10015001".equals(f.getArguments().getString("type"))) {
                // The fragment whose arguments carry type 10015001 is kept; when several match the
                // last one wins, and sale stays null when none does.
                sale = f.getView();
            }
        }
        assertTrue(rows(list(sale, R.id.rv_houselist)).isEmpty());
        // The house list's tv_right opens the house picker.
        Activity add = save(dan);
        tapAt(add, list(add, R.id.rv_house), 0);
        add.findViewById(R.id.tv_house_add_fangdan_sure).performClick();
        await(1300);
        // Confirming finishes the picker once the save has gone through.
        assertTrue(add.isFinishing());
        RecyclerView rv = list(sale, R.id.rv_houselist);
        // The added house must show its name and its price text exactly as formatted, total and
        // per square metre.
        assertTrue(rows(rv).toString(), rows(rv).containsAll(Arrays.asList("世纪花园", "520万（5.84万/m²）")));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_house_dan_delete).performClick();
        await(1300);
        // Deleting row 0 and waiting for the server round trip leaves the list empty again.
        assertTrue(rows(rv).isEmpty());
    }

    @Test
    public void callRecordingsShowOnTheCustomer() throws Exception {
        Activity d = detail();
        ((ViewPager) d.findViewById(R.id.vp_customer)).setCurrentItem(3);
        Host.settle();
        List<String> tab = rows(list(d, R.id.rv_customer_record));
        assertTrue(tab.toString(), tab.contains("马先生") && tab.contains("张三"));
        // The record fragment has its own inner pager of sources, taken as the first ViewPager
        // under its view.
        ViewPager sources = find(page(d, com.calbero.agency.ui.customer.CustomerRecordFragment.class), ViewPager.class);
        for (int p = 1; p < 3; p++) { // 网上约看 and 导入客 hold none of his own calls
            sources.setCurrentItem(p);
            Host.settle();
        }
        // With the other source pages loaded as well, the name still appears exactly once across
        // the inner pager.
        assertEquals(1, java.util.Collections.frequency(Host.texts(sources), "马先生"));
        ((ViewPager) d.findViewById(R.id.vp_customer)).setCurrentItem(2);
        Host.settle();
        list(d, R.id.rv_customer_follow).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_customer_genjin_record).performClick();
        Host.settle();
        Activity records = Host.next(d);
        // The record screen opened from the follow-up lists the same texts, in the same order, as
        // the tab.
        assertEquals(tab, rows(list(records, R.id.rv_record)));
    }

    @Test
    public void grabbedPublicCustomerBecomesMine() throws Exception {
        Activity main = Host.signIn("zhangsan", "123456");
        Activity pool = tap(main, list(main, R.id.recyclerview_quick_entry), "公客");
        // Tapping the title shows a PopupWindow of areas; item 2 of its ListView filters the pool
        // before the customer is looked for.
        pool.findViewById(R.id.tv_title).performClick();
        Host.settle();
        android.widget.PopupWindow areas = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((android.widget.ListView) areas.getContentView()).performItemClick(null, 2, 2);
        Host.settle();
        Activity d = tap(pool, list(pool, R.id.rv_customer), "梁女士");
        // On a pool customer the add-viewing button leads through a screen that starts the
        // follow-up content screen itself.
        Activity content = Host.next(Host.click(d, R.id.tv_customer_add_daikan));
        type(content, R.id.et_genjin_content, "已联系客户，继续跟进需求");
        content.findViewById(R.id.tv_right).performClick();
        await(1300);
        // After the note the pool customer's detail closes on its own.
        assertTrue(d.isFinishing());
        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(2).performClick();
        // Back on tab 2 of main, the grabbed customer is now listed among the agent's own.
        assertTrue(rows(list(main, R.id.rv_customer)).contains("梁女士"));
    }

    /** The view of the screen's first fragment of the class. */
    private static View page(Activity a, Class<?> fragment) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                // Only the first fragment of the class counts; its view is null if that fragment
                // has none.
                return f.getView();
            }
        }
        throw new AssertionError(fragment + " is not on " + a);
    }

    /** Taps the view showing the text under the root. */
    private static boolean tapText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            // performClick returns true only when a click listener ran, so a bare text view with
            // the label does not count as tapped.
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tapText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void editedViewingAppointmentTakesTheAddedHouse() throws Exception {
        Activity main = Host.signIn("zhangsan", "123456");
        Activity queue = tap(main, list(main, R.id.recyclerview_undone), "线上约看");
        ((ViewPager) queue.findViewById(R.id.vp_yuekan)).setCurrentItem(2);
        Host.settle();
        RecyclerView plans = list(page(queue, com.calbero.agency.ui.olyuekan.OlYuekanYzdFragment.class), R.id.rv_olyuekan);
        // Of the plans on the queue's third page, the row numbered YK803 has its edit button
        // tapped.
        row(plans, "编号：YK803").findViewById(R.id.tv_edit).performClick();
        Host.settle();
        Activity edit = Host.next(queue);
        edit.findViewById(R.id.iv_addyuekan_addhouse).performClick();
        Host.settle();
        Activity select = Host.next(edit);
        RecyclerView offered = list(page(select, com.calbero.agency.ui.fragment.SelectHouseListFragment.class), R.id.rv_house);
        // Item 1 of the offered houses is picked; confirming finishes the picker and passes the
        // house to the edit screen.
        tapAt(select, offered, 1);
        select.findViewById(R.id.tv_house_add_fangdan_sure).performClick();
        Host.settle();
        assertTrue(select.isFinishing());
        tapAt(edit, list(edit, R.id.rv_picker_date), 1); // tomorrow
        tapAt(edit, list(edit, R.id.rv_picker_time_end), 20);
        edit.findViewById(R.id.tv_add_yuekan).performClick();
        Host.settle();
        // The confirm dialog's 确定 text is found and tapped; false here means no clickable view
        // showed it.
        assertTrue(tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        await(1300);
        // The latest toast is the failure message, showing why the edit screen did not finish.
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), edit.isFinishing());
        List<String> after = rows(plans);
        // The edited plan's row shows the added house code and tomorrow's date, formatted
        // yyyy-MM-dd, followed by the slot the end-time pick produced.
        assertTrue(after.toString(), after.contains("S0003") && after.contains(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 86400000L)) + " 08:00-10:00"));
    }

    /** The first view of the type under the root. */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // Depth-first with the parent checked before its children; null when nothing under the
        // root is of the type.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T f = find(((ViewGroup) root).getChildAt(i), type);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void firstHandViewingWithPhotoAndCompanionShowsInTheDaikanTab() throws Exception {
        Activity d = detail();
        Activity add = Host.click(d, R.id.tv_customer_add_daikan);
        add.findViewById(R.id.tb_adddaikan).performClick();
        Activity people = Host.click(add, R.id.layout_adddaikan_choose_accompany);
        type(people, R.id.et_search, "李四");
        tapAt(people, list(people, R.id.rv_choose_people), 0);
        assertTrue(people.isFinishing());
        // Searching by name leaves the person at row 0; tapping it finishes the chooser and writes
        // the name back to the form.
        assertEquals("李四", ((TextView) add.findViewById(R.id.tv_adddaikan_choose_accompany)).getText().toString());
        pick(add, R.id.view_adddaikan_type, 0);
        type(add, R.id.et_sure_code, "QR2027");
        Activity one = save(add);
        Activity house = Host.click(one, R.id.tv_adddaikan_addhouse);
        type(house, R.id.et_address, "张江新苑样板间");
        tapAt(house, list(house, R.id.rv_addhouse_img), 0);
        // Tapping image cell 0 opens a dialog whose list item 1 starts the photo picker; that
        // start is answered by hand below.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class).performItemClick(null, 1, 1);
        Host.settle();
        java.io.File jpeg = new java.io.File(house.getCacheDir(), "room.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(jpeg)) {
            // A 16 by 16 JPEG is written to the cache so the paths handed back name a real image
            // file.
            android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The same path twice under SELECTED_PHOTOS, as if two photos had been picked.
        android.content.Intent picked = new android.content.Intent().putStringArrayListExtra("SELECTED_PHOTOS", new java.util.ArrayList<>(java.util.Arrays.asList(jpeg.getPath(), jpeg.getPath())));
        // receiveResult answers the picker's start with RESULT_OK and this data, as the system
        // would on return.
        org.robolectric.Shadows.shadowOf(house).receiveResult(org.robolectric.Shadows.shadowOf(house).getNextStartedActivity(), Activity.RESULT_OK, picked);
        Host.settle();
        // The cell count after the two photos, to compare with once one is deleted.
        int cells = list(house, R.id.rv_addhouse_img).getAdapter().getItemCount();
        list(house, R.id.rv_addhouse_img).findViewHolderForAdapterPosition(0).itemView.performClick();
        android.os.Parcel sent = android.os.Parcel.obtain(); // the preview's start, as the system keeps it
        // Writing the intent to a Parcel and reading it back gives the preview its extras as they
        // arrive after the system carries them, not the same objects.
        org.robolectric.Shadows.shadowOf(house).getNextStartedActivity().writeToParcel(sent, 0);
        sent.setDataPosition(0);
        Activity preview = Host.start(android.content.Intent.CREATOR.createFromParcel(sent));
        tapText(preview.getWindow().getDecorView(), "删除");
        android.os.Bundle state = new android.os.Bundle();
        // The preview's state after the delete is saved through its controller, as before the
        // system recreates a screen.
        Host.controller(preview).saveInstanceState(state);
        sent.setDataPosition(0); // made again from its start and saved state: the deleted photo stays deleted
        // setup with the bundle restores from it, so the remade preview must still carry the
        // deletion.
        Activity again = org.robolectric.Robolectric.buildActivity(PhotoPreviewActivity.class, android.content.Intent.CREATOR.createFromParcel(sent)).setup(state).get();
        again.onBackPressed();
        ((AddOnehandHouseActivity) house).onActivityResult(666, Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(again).getResultIntent());
        // One cell fewer than after the two photos were added.
        assertEquals(cells - 1, list(house, R.id.rv_addhouse_img).getAdapter().getItemCount());
        house.findViewById(R.id.tv_right).performClick();
        await(1500);
        // The latest toast is the failure message if the house form did not finish after its 1500
        // ms wait.
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), house.isFinishing());
        // The same note flow as the second-hand viewing, ending back on the customer detail d.
        noteViewing(one, "一手样板间客户很满意", d);
        assertTrue(texts(d).toString(), texts(d).contains("一手样板间客户很满意"));
    }
}
