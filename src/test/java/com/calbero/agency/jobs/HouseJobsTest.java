/*
 * Drives the app under Robolectric through the house section, signing in through Host, switching
 * the bottom bar, tapping views and reading lists back from their adapters' data rather than from
 * rendered text. The private helpers build on one another: tab signs in and picks a tab, houses
 * reads a list's adapter data and codes and prices project it, tapRowChild scrolls to and clicks a
 * row, and detail combines these to open one house's detail screen. Screens opened by a click are
 * fetched with Host.next or Host.click, results between screens are replayed by hand with
 * receiveResult, and Host.settle runs between steps before any state is read. The tests rely on
 * seeded houses S0001 to S0004 and on accounts whose roles the inline comments give.
 */
package com.calbero.agency.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calbero.agency.Host;
import com.calbero.agency.R;
import com.calbero.agency.model.vo.HouseListVO;
import com.calbero.agency.ui.activity.HouseDetailActivity;
import com.calbero.agency.ui.activity.LeaderListActivity;
import com.calbero.agency.ui.activity.PhotoBrowseActivity;
import com.calbero.agency.ui.activity.RolesListActivity;
import com.calbero.agency.ui.activity.WeituiReasonActivity;
import com.calbero.agency.ui.housesearch.SearchHouseActivity;
import com.calbero.agency.ui.housesearch.SearchHouseResultActivity;
import com.calbero.agency.ui.record.HouseRecordAdapter;
import com.calbero.agency.widgets.bottombar.BottomBar;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Section C, jobs 10-19: houses, from the house tab through list, search, detail and its actions. */
@RunWith(RobolectricTestRunner.class)
public class HouseJobsTest {

    /** The signed-in agent zhangsan on the given bottom tab. */
    private static Activity tab(int index) throws Exception {
        // Each call signs in afresh and returns a new home screen; the tests pass 1 for the house
        // tab and 4 for the personal tab.
        Activity home = Host.signIn("zhangsan", "123456");
        ((BottomBar) home.findViewById(R.id.tab)).setCurrentItem(index);
        // Lets the tab switch take effect before callers look up views inside it.
        Host.settle();
        return home;
    }

    /** The houses the first list under root holds, in order. */
    private static List<HouseListVO.HouseItemVO> houses(View root) {
        // Reads the adapter's data rather than the laid-out rows, so houses scrolled out of view
        // are included; the cast fails if the list holds any other item type.
        List<HouseListVO.HouseItemVO> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) rows(root).getAdapter()).getData()) {
            out.add((HouseListVO.HouseItemVO) o);
        }
        return out;
    }

    /**
     * House codes in list order; tests turn a code into a row position with indexOf, which gives
     * -1 when the code is absent.
     */
    private static List<String> codes(View root) {
        List<String> out = new ArrayList<>();
        for (HouseListVO.HouseItemVO h : houses(root)) {
            out.add(h.getHouseDelCode());
        }
        return out;
    }

    /**
     * Prices are stored as strings and parsed here, so a non-numeric price throws
     * NumberFormatException; the doubles feed the range and ordering checks.
     */
    private static List<Double> prices(View root) {
        List<Double> out = new ArrayList<>();
        for (HouseListVO.HouseItemVO h : houses(root)) {
            out.add(Double.parseDouble(h.getPrice()));
        }
        return out;
    }

    /**
     * findViewById returns the first match in a depth-first search, so with nested lists this is
     * the first recyclerview under root, and root is often the whole window.
     */
    private static RecyclerView rows(View root) {
        return root.findViewById(R.id.recyclerview);
    }

    /**
     * The decor view covers the whole window, so views inside fragments and tab pages are found
     * too.
     */
    private static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static void tapRow(RecyclerView rv, int position) {
        tapRowChild(rv, position, View.NO_ID);
    }

    /** Taps a row (id NO_ID) or a view in it. */
    private static void tapRowChild(RecyclerView rv, int position, int id) {
        // Settling first lets the adapter lay out before scrolling.
        Host.settle();
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // the scroll is needed before the lookup or the next line fails.
        rv.scrollToPosition(position);
        Host.settle();
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        (id == View.NO_ID ? row : row.findViewById(id)).performClick();
        // Settles so the click's effects, such as a started screen, a dialog or a reloaded list,
        // are in place for the caller.
        Host.settle();
    }

    /** Taps the house's row in the house tab's sale list: the detail screen it opens. */
    private static Activity detail(Activity home, String code) {
        View list = home.findViewById(R.id.rv_houselist);
        // A code missing from the sale list gives position -1 and the row lookup then fails, so
        // callers must pass a seeded code.
        tapRow(rows(list), codes(list).indexOf(code));
        return Host.next(home);
    }

    /** The content of the drop-down open now. */
    private static View popup() {
        // Reads the most recent popup window the app showed, which is the drop-down the filter tab
        // just opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Confirms the app's "拨打电话" dialog: the number the phone is asked to dial. */
    private static String dial(Activity a) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing the positive button makes the app start an ACTION_CALL intent, which
        // Robolectric records instead of dialling.
        Host.settle();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // For a tel URI the scheme-specific part is the bare number, for example tel:123 gives
        // 123.
        return call.getData().getSchemeSpecificPart();
    }

    @Test
    public void houseListPriceFilterNarrowsAndSortOrders() throws Exception {
        Activity home = tab(1);
        View list = home.findViewById(R.id.rv_houselist);
        // The unfiltered count, kept to prove the filter removes some houses.
        int all = codes(list).size();

        ViewGroup tabs = home.findViewById(R.id.expandtab_view);
        // The second header of the expandable tab bar opens the price drop-down.
        tabs.getChildAt(1).performClick();
        Host.settle();
        tapRow(popup().findViewById(R.id.recycler_view), 4); // 300-500万
        List<Double> shown = prices(list);
        // Requires both a non-empty result and fewer houses than before, so an empty list or an
        // ignored filter both fail.
        assertTrue(shown.toString(), !shown.isEmpty() && shown.size() < all);
        for (double p : shown) {
            // Bounds are inclusive and in yuan: 300 to 500 万 is 3,000,000 to 5,000,000.
            assertTrue(shown.toString(), p >= 3000000 && p <= 5000000);
        }

        home.findViewById(R.id.tv_sort).performClick();
        Host.settle();
        // The sort choices sit in a dialog's ListView, picked here by position 2.
        ListView sorts = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        sorts.performItemClick(null, 2, 2); // 总价从高到低
        Host.settle();
        // A freshly built view for position 2 shows the selection state, and the chosen entry must
        // be drawn in the accent colour.
        TextView chosen = sorts.getAdapter().getView(2, null, sorts).findViewById(R.id.tv_sort_item);
        assertEquals(home.getResources().getColor(R.color.colorAccent), chosen.getCurrentTextColor());
        // The expected order is the filtered prices sorted high to low, so this also checks that
        // sorting keeps the price filter.
        List<Double> sorted = new ArrayList<>(shown);
        sorted.sort(Collections.reverseOrder());
        assertEquals(sorted, prices(list));
    }

    @Test
    public void searchByEstateNarrowsTheListAndIsKeptInHistory() throws Exception {
        Activity home = tab(1);
        int all = codes(home.findViewById(R.id.rv_houselist)).size();
        Activity search = Host.click(home, R.id.iv_house_search);
        // Opens the estate picker from the search form's estate field.
        Activity estates = Host.click(search, R.id.et_house_name);
        ((TextView) estates.findViewById(R.id.et_search)).setText("陆家嘴");
        // Settles so the typed keyword can update the estate list before its first row is tapped.
        Host.settle();
        tapRow(estates.findViewById(R.id.rv_houses), 0);
        // Hands the picker's result code and data to the search screen by hand; the first argument
        // identifies the request the result answers.
        shadowOf(search).receiveResult(new Intent(search, SearchHouseResultActivity.class),
                shadowOf(estates).getResultCode(), shadowOf(estates).getResultIntent());
        assertEquals("陆家嘴公寓", ((TextView) search.findViewById(R.id.et_house_name)).getText().toString());

        search.findViewById(R.id.btn_search).performClick();
        // Replays the search screen's result to the home screen the same way, which triggers the
        // filtered reload.
        shadowOf(home).receiveResult(new Intent(home, SearchHouseActivity.class),
                shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // Waits 1.2 seconds of real time before settling, so work timed on the real clock can run
        // before the list is read.
        Thread.sleep(1200);
        Host.settle();
        List<HouseListVO.HouseItemVO> found = houses(home.findViewById(R.id.rv_houselist));
        assertTrue(!found.isEmpty() && found.size() < all);
        for (HouseListVO.HouseItemVO h : found) {
            // Every found house's address must end with the chosen estate name.
            assertTrue(h.getAddr(), h.getAddr().endsWith("陆家嘴公寓"));
        }

        Activity again = Host.click(home, R.id.iv_house_search);
        ListView records = again.findViewById(R.id.lv_records);
        // Reopening search shows its history, with the latest search in row 0.
        assertTrue(Host.texts(records.getAdapter().getView(0, null, records)).contains("陆家嘴公寓"));
    }

    @Test
    public void searchHistoryKeepsTheFiveLatestAndMovesARepeatToTheTop() throws Exception {
        // Six searches against a five-entry history: building 1 drops out and the rest are newest
        // first.
        Activity home = tab(1);
        for (String dong : new String[]{"1", "2", "3", "4", "5", "6"}) {
            searchBuilding(home, dong);
        }
        assertEquals(Arrays.asList("6栋", "5栋", "4栋", "3栋", "2栋"), searchHistory(home));
        // Repeating building 3 moves its entry to the top instead of adding a duplicate, so the
        // history still holds five, for example 3, 6, 5, 4, 2.
        searchBuilding(home, "3");
        assertEquals(Arrays.asList("3栋", "6栋", "5栋", "4栋", "2栋"), searchHistory(home));
    }

    /**
     * Searches by building number only; each call opens a new search screen.
     */
    private static void searchBuilding(Activity home, String dong) {
        Activity search = Host.click(home, R.id.iv_house_search);
        ((TextView) search.findViewById(R.id.et_dong)).setText(dong);
        search.findViewById(R.id.btn_search).performClick();
        Host.settle();
    }

    private static List<String> searchHistory(Activity home) {
        Activity search = Host.click(home, R.id.iv_house_search);
        ListView records = search.findViewById(R.id.lv_records);
        List<String> out = new ArrayList<>();
        // Collects every row's texts through getView, which builds rows whether or not they are on
        // screen.
        for (int i = 0; i < records.getAdapter().getCount(); i++) {
            out.addAll(Host.texts(records.getAdapter().getView(i, null, records)));
        }
        // Finishing the screen keeps it from piling up under the next search opened from home.
        search.finish();
        return out;
    }

    @Test
    public void browsingHistoryListsTheHouseJustViewed() throws Exception {
        Activity home = tab(1);
        // Opening and closing the detail screen is what records the visit.
        detail(home, "S0002").finish();
        Activity history = Host.click(home, R.id.iv_house_history);
        assertEquals("S0002", codes(screen(history)).get(0));
        // The first item's title carries the day heading rather than the house title.
        assertEquals("今天", houses(screen(history)).get(0).getTitle()); // headed by the day it was viewed
    }

    @Test
    public void houseDetailShowsTheHouseItsTabsPhotosAndWhyItIsNotOnline() throws Exception {
        Activity home = tab(1);
        Activity mine = detail(home, "S0001"); // one photo, a viewing and follow-ups
        // The inner page of the photo pager; its first child is the single photo.
        ViewGroup photos = (ViewGroup) ((ViewGroup) mine.findViewById(R.id.viewpager)).getChildAt(0);
        photos.getChildAt(0).performClick();
        Activity browse = Host.next(mine);
        assertEquals(PhotoBrowseActivity.class, browse.getClass());
        // With one photo the browser counter reads 1/1.
        assertTrue(Host.texts(screen(browse)).contains("1/1"));
        ViewPager tabs = mine.findViewById(R.id.vp_house_detail);
        tabs.setCurrentItem(1);
        Host.settle();
        // The pattern needs a count of at least 1 with no leading zero, so 3 matches but 0 does
        // not.
        assertTrue(String.join("|", Host.texts(screen(mine))).matches(".*近30天新增带看[1-9]\\d*\\(次\\).*"));
        tabs.setCurrentItem(2);
        Host.settle();
        String genjin = String.join("|", Host.texts(screen(mine)));
        assertTrue(genjin, genjin.matches(".*近30天新增跟进[1-9]\\d*\\(条\\).*") && genjin.contains("业主确认价格不变")
                && genjin.contains("(置业顾问@世纪大道一分行)"));
        // Finishing this screen means the next detail call fetches the newly started one.
        mine.finish();

        Activity detail = detail(home, "S0002"); // another agent's
        assertEquals(HouseDetailActivity.class, detail.getClass());
        assertEquals("S0002", ((TextView) detail.findViewById(R.id.tv_house_delcode)).getText().toString());
        List<String> seen = Host.texts(screen(detail));
        // The four tab titles, the estate name and the not-online status must all be on screen.
        assertTrue(seen.containsAll(Arrays.asList("详情", "带看", "跟进", "录音", "世纪花园", "未推外网")));

        Activity reason = Host.click(detail, R.id.rl_tui_status);
        assertEquals(WeituiReasonActivity.class, reason.getClass());
        String why = String.join("|", Host.texts(screen(reason))); // S0002 is valid and has an owner, but no photo
        // Joining texts with | makes this a check on order as well as content: the requirements
        // appear as adjacent items in this sequence.
        assertTrue(why, why.contains("房源要求|有效房源|房源有业主联系方式|图片要求|未满足委推条件|可自行上传实勘或联系品控|关键实勘（可自行上传实勘）"));
        // Row 1 of the reason list is the photo requirement; its first entry's icon must be the
        // failure drawable.
        View photo = ((RecyclerView) reason.findViewById(R.id.rv_weitui_reason)).findViewHolderForAdapterPosition(1).itemView;
        ImageView failed = ((ListView) photo.findViewById(R.id.lv_weitui)).getChildAt(0).findViewById(R.id.tv_item_weitui_status);
        assertEquals(R.drawable.ic_wrong, shadowOf(failed.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void roomNumberIsRevealedAndRolesAndLeadersCanBeCalled() throws Exception {
        Activity detail = detail(tab(1), "S0002"); // room 302, hidden from zhangsan
        TextView room = detail.findViewById(R.id.tv_room_num);
        // The room number is hidden from this agent until the field is tapped.
        assertNotEquals("302", room.getText().toString());
        room.performClick();
        Host.settle();
        assertEquals("302", room.getText().toString());

        Activity roles = Host.click(detail, R.id.view_rolelist);
        assertEquals(RolesListActivity.class, roles.getClass());
        assertTrue(Host.texts(screen(roles)).toString().contains("李四"));

        Activity leaders = Host.click(detail, R.id.tv_check_leader);
        assertEquals(LeaderListActivity.class, leaders.getClass());
        List<String> bosses = Host.texts(screen(leaders)); // the house's branch manager and its area director
        assertTrue(bosses.toString(), bosses.containsAll(Arrays.asList("李四 @世纪大道一分行", "王五 @世纪片区")));
        // Denying this permission shows the call still goes ahead without it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE); // the call goes ahead without it
        // Taps the call icon in the first leader's row, then confirms the dialog in dial.
        tapRowChild(rows(screen(leaders)), 0, R.id.iv_leader_call);
        assertTrue(dial(leaders).startsWith("138"));
    }

    @Test
    public void callingTheOwnerDialsAVirtualNumber() throws Exception {
        Activity detail = detail(tab(1), "S0001"); // owner 陈先生 13911110001
        detail.findViewById(R.id.tv_call_houseowner).performClick();
        Host.settle();
        // The owner contacts list is inside the dialog the call button opened.
        ListView contacts = ShadowDialog.getLatestDialog().findViewById(R.id.lv_custormerPhone_HouseDetailActivity);
        View row = contacts.getAdapter().getView(0, null, contacts);
        assertTrue(Host.texts(row).contains("陈先生"));
        row.findViewById(R.id.tv_call_tel).performClick();
        Host.settle();
        String number = dial(detail);
        // The dialled number must be exactly eleven digits starting with 170, so the real number
        // is not what is dialled.
        assertTrue(number, number.matches("170\\d{8}"));

        // Reopening the contacts on the agent's own house shows a control that reveals the real
        // number.
        detail.findViewById(R.id.tv_call_houseowner).performClick(); // the agent's own house: the real number on request
        Host.settle();
        // getChildAt needs the row laid out, unlike getView above, which builds a detached row
        // whose clicks change nothing on screen.
        TextView check = contacts.getChildAt(0).findViewById(R.id.tv_single_phone);
        check.performClick();
        Host.settle();
        assertEquals("13911110001", check.getText().toString());
        // Switches to the recording tab; the call just made adds a third entry to the two seeded
        // ones.
        HouseWorkJobsTest.tapText(detail, "录音"); // the call is recorded: 经纪人录音 lists it beside the seed's two
        RecyclerView agents = HouseWorkJobsTest.recyclers(screen(detail)).stream()
                .filter(r -> r.getAdapter() instanceof HouseRecordAdapter).findFirst().get();
        assertEquals(3, ((BaseQuickAdapter<?, ?>) agents.getAdapter()).getData().size());
    }

    @Test
    public void sharingWithoutWeChatSaysSoAndTheLinkCanBeCopied() throws Exception {
        Activity home = tab(1);
        // The first house in the sale list, whatever its code, is read back from the detail screen
        // below.
        Activity detail = detail(home, codes(home.findViewById(R.id.rv_houselist)).get(0)); // an ordinary house
        String code = ((TextView) detail.findViewById(R.id.tv_house_delcode)).getText().toString();

        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_share).getVisibility());
        detail.findViewById(R.id.iv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.tv_share_friend).performClick();
        Host.settle();
        // With no chat app installed, sharing to a friend only shows a toast.
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());

        share.findViewById(R.id.tv_share_clipboard).performClick();
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must include the house code, so the link identifies this house.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains(code));
    }

    @Test
    public void aCollectedHouseShowsInMyFavourites() throws Exception {
        Activity home = tab(1);
        Activity detail = detail(home, "S0003"); // not yet collected
        View collect = detail.findViewById(R.id.rl_person_collect);
        // The house must start out uncollected, or the click below would uncollect it.
        assertTrue(!collect.isSelected());
        collect.performClick();
        Host.settle();
        assertTrue(collect.isSelected());
        // Collecting both selects the control and recolours its label with the accent colour.
        assertEquals(detail.getResources().getColor(R.color.colorAccent), ((TextView) detail.findViewById(R.id.tv_person_collect)).getCurrentTextColor());

        ((BottomBar) home.findViewById(R.id.tab)).setCurrentItem(4);
        Host.settle();
        Activity favourites = Host.click(home, R.id.vMyCollectHouseList);
        // The personal collection lists the house collected above.
        assertTrue(codes(screen(favourites)).contains("S0003"));
    }

    @Test
    public void aGroupCollectedHouseShowsInTheGroupFavourites() throws Exception {
        // The branch-manager account, which the group collect control is exercised with.
        Activity home = Host.signIn("lisi", "123456");
        BottomBar bar = home.findViewById(R.id.tab);
        bar.setCurrentItem(1);
        Host.settle();
        View collect = detail(home, "S0002").findViewById(R.id.rl_group_collect);
        collect.performClick();
        Host.settle();
        // Selection after one click shows the group collect took effect.
        assertTrue(collect.isSelected());

        bar.setCurrentItem(4);
        Host.settle();
        Activity favourites = Host.click(home, R.id.vGroupCollectHouseList);
        // Finds the row by code, since group favourites may hold other houses.
        HouseListVO.HouseItemVO row = houses(screen(favourites)).get(codes(screen(favourites)).indexOf("S0002"));
        assertEquals("今天", row.getTitle());
        // The group list names who collected the house.
        assertTrue(Host.texts(screen(favourites)).contains("收藏人:李四"));
    }

    @Test
    public void myListingsShowOnlyMyHouses() throws Exception {
        Activity mine = Host.click(tab(4), R.id.vMyHouseList);
        View list = mine.findViewById(R.id.rv_houselist);
        assertTrue(codes(list).contains("S0001"));
        for (HouseListVO.HouseItemVO h : houses(list)) {
            // Every house in the list must be under the signed-in agent's display name.
            assertEquals("张三", h.getTaskBy());
        }
    }

    @Test
    public void areaListingsHoldOnlyTheAreasHouses() throws Exception {
        Activity home = Host.signIn("wangwu", "123456");
        ((BottomBar) home.findViewById(R.id.tab)).setCurrentItem(4);
        Host.settle();
        Activity jobs = Host.click(home, R.id.tv_change_job);
        RecyclerView rv = jobs.findViewById(R.id.rv_jobs);
        // Only laid-out children are checked, so the area director role must be visible in the
        // jobs list to be picked.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (Host.texts(rv.getChildAt(i)).contains("区域总监@世纪片区")) {
                rv.getChildAt(i).performClick();
            }
        }
        Host.settle();
        // Replays the role change to the home screen, which must then reload its personal tab.
        shadowOf(home).receiveResult(jobs.getIntent(), shadowOf(jobs).getResultCode(), shadowOf(jobs).getResultIntent());
        ((BottomBar) home.findViewById(R.id.tab)).setCurrentItem(4);
        Host.settle();
        List<String> area = codes(Host.click(home, R.id.vMyHouseList).findViewById(R.id.rv_houselist));
        // With the area director role the list holds this area's houses, and a house of another
        // area is left out.
        assertTrue(area.toString(), area.containsAll(Arrays.asList("S0001", "S0003")) && !area.contains("S0004")); // 张江片区's
    }

    @Test
    public void addingAHouseToMyOnlineShopShowsItInTheShop() throws Exception {
        Activity home = tab(1);
        Activity detail = detail(home, "S0001"); // mine
        View store = detail.findViewById(R.id.rl_add_wangpu);
        // The add-to-shop control shows on the agent's own house.
        assertEquals(View.VISIBLE, store.getVisibility());
        store.performClick();
        Host.settle();
        assertTrue(store.isSelected());

        ((BottomBar) home.findViewById(R.id.tab)).setCurrentItem(4);
        Host.settle();
        Activity shop = Host.click(home, R.id.setting_olshop);
        // The shop lists the house added above by its estate name.
        assertTrue(Host.texts(screen(shop)).toString().contains("世纪花园"));

        // The branch manager sees who added it.
        RuntimeEnvironment.getApplication().getSharedPreferences("SP_CENTANET", 0).edit().clear().commit();
        Activity manager = Host.signIn("lisi", "123456");
        ((BottomBar) manager.findViewById(R.id.tab)).setCurrentItem(4);
        Host.settle();
        String seen = String.join("|", Host.texts(screen(Host.click(manager, R.id.setting_olshop))));
        // Checks the shop row's fields in order, ending with who added the house.
        assertTrue(seen, seen.contains("世纪花园|2-2-1|89㎡|8|520万(5.84万/㎡)|添加人：|张三"));
    }
}
