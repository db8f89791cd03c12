/*
 * Robolectric tests that drive the app's screens as an agent would: sign in, open a house from a
 * tab's list, and add follow-ups, contacts, prices, surveys and recordings, then read back what
 * the screens show. Each test chains the Activities that Host and the helpers below return. A
 * tapping helper returns the Activity the tap started, or the same one when none started, so each
 * step acts on the screen the last tap led to. Rows are found by serializing adapter data with
 * Gson and text by walking the visible view tree. Dialogs, toasts and popup notices are read as
 * the latest one, so each must be handled right after the step that raised it.
 */
package com.calbero.agency.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.calbero.agency.Host;
import com.calbero.agency.R;
import com.calbero.agency.ui.activity.HouseDetailActivity;
import com.calbero.agency.ui.record.HouseRecordAdapter;
import com.calbero.agency.ui.shikan.ShiKanFragment;
import com.calbero.agency.widgets.bottombar.BottomBar;
import com.calbero.agency.widgets.downloadprogress.ProgressButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Section C, jobs 20-26: the work an agent does on a house. */
@RunWith(RobolectricTestRunner.class)
public class HouseWorkJobsTest {

    @Test
    public void followUpOnAHouseShowsInItsTrackList() throws Exception {
        // Tab 1 holds the house lists in these tests, and S0002 must be in a shown list's adapter
        // data for the signed-in agent, or tapRow throws.
        Activity detail = openHouse(Host.signIn("zhangsan", "123456"), 1, "S0002");
        Activity type = Host.click(detail, R.id.tv_house_add_genjin);
        Activity content = Host.click(type, R.id.layout_genjin_type_infosupplement);
        type(content, R.id.et_genjin_content, "业主说下周可以看房,钥匙在物业");
        save(content, detail);

        // The saved change is checked only after the notice on the detail screen has been tapped.
        tapNotice();
        tapText(detail, "跟进");
        assertTrue(see(detail).contains("业主说下周可以看房,钥匙在物业"));
    }

    @Test
    public void ownerPhoneWithAnotherCountryIsAddedToTheHouse() throws Exception {
        Activity detail = openHouse(Host.signIn("zhangsan", "123456"), 1, "S0001");
        Activity type = Host.click(detail, R.id.tv_house_add_genjin);
        Activity contact = Host.click(type, R.id.layout_genjin_type_addphone);
        Activity countries = Host.click(contact, R.id.tv_addcustomer_country);
        Activity search = Host.click(countries, R.id.fl_search);
        type(search, R.id.et_search, "澳门");
        tapText(search, "澳门");
        // The country search returns to the contact screen, whose code field must now read the
        // picked region's code.
        assertEquals("+853", ((TextView) contact.findViewById(R.id.tv_country_code)).getText().toString());
        type(contact, R.id.et_addcontact_name, "蒋先生");
        type(contact, R.id.et_addcontact_phone, "66123456");
        tapText(contact, "业主");
        // Saving the contact starts a list screen, and 下一步 on it leads to the note screen.
        Activity list = tapText(contact, "保存");
        Activity content = tapText(list, "下一步");
        type(content, R.id.et_genjin_content, "新增业主澳门手机号码备用");
        save(content, detail);

        Host.click(detail, R.id.tv_call_houseowner);
        // Runs 100 ms of main-looper time so the dialog opened by the call button exists before it
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        android.widget.ListView lv = (android.widget.ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_custormerPhone_HouseDetailActivity);
        // The dialog's list is measured and laid out by hand (1080 wide, up to 1920 tall) so its
        // rows exist as child views when Host.texts walks it.
        lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        lv.layout(0, 0, 1080, lv.getMeasuredHeight());
        List<String> dialog = Host.texts(lv);
        assertTrue(dialog.toString(), dialog.contains("蒋先生"));
    }

    @Test
    public void priceChangeShowsOnTheHouse() throws Exception {
        Activity detail = openHouse(Host.signIn("zhangsan", "123456"), 1, "S0003");
        Activity type = Host.click(detail, R.id.tv_house_add_genjin);
        Activity price = Host.click(type, R.id.layout_genjin_type_modifyprice);
        // Both prices are whole numbers here; the detail screen is then expected to show the
        // quoted 1180 with 万 after it.
        type(price, R.id.et_track_dijia, "1100");
        type(price, R.id.et_track_baojia, "1180");
        Activity content = tapText(price, "下一步");
        type(content, R.id.et_genjin_content, "业主急售,报价下调七十万");
        save(content, detail);

        tapNotice();
        assertTrue(see(detail).contains("1180万"));

        // Opens the price screen again on the same house, going through the follow-up type
        // chooser.
        Activity again = Host.click(Host.click(detail, R.id.tv_house_add_genjin), R.id.layout_genjin_type_modifyprice);
        // Decimal prices are tried on the second pass.
        type(again, R.id.et_track_dijia, "1099.5");
        type(again, R.id.et_track_baojia, "1150.5");
        assertTrue(tapText(again, "下一步") != again); // a decimal price goes on to the note
    }

    @Test
    public void houseMarkedInvalidShowsSo() throws Exception {
        Activity detail = openHouse(Host.signIn("zhangsan", "123456"), 1, "S0004");
        Activity type = Host.click(detail, R.id.tv_house_add_genjin);
        Activity content = Host.click(type, R.id.layout_genjin_type_houseinvalid);
        type(content, R.id.et_genjin_content, "业主已自行售出,房源作废");
        save(content, detail);

        tapNotice();
        tapText(detail, "跟进");
        List<String> seen = see(detail);
        // Both the house's state and the follow-up's type line must appear once the 跟进 tab is
        // shown.
        assertTrue(seen.contains("无效"));
        assertTrue(seen.contains("类型: 房源无效"));
    }

    @Test
    public void houseAddedToACustomersHouseList() throws Exception {
        Activity main = Host.signIn("zhangsan", "123456");
        Activity detail = openHouse(main, 1, "S0001");
        // The 房单 button opens a customer picker; K0002 is picked by its code, and confirming
        // finishes the picker.
        Activity customers = Host.click(detail, R.id.tv_house_add_fangdan);
        tapRow(customers, "K0002");
        Host.click(customers, R.id.tv_house_add_fangdan_sure);
        assertTrue(customers.isFinishing());
        // The same customer then gets a rent house, R0001, picked from the 有效出租 list on the main
        // screen.
        tapText(main, "有效出租");
        Activity rentCustomers = Host.click(tapRow(main, "R0001"), R.id.tv_house_add_fangdan);
        tapRow(rentCustomers, "K0002");
        Host.click(rentCustomers, R.id.tv_house_add_fangdan_sure);

        Activity customer = openHouse(main, 2, "K0002");
        // The count badge is the last child of the view that holds tv_right.
        ViewGroup badged = (ViewGroup) customer.findViewById(R.id.tv_right).getParent();
        assertEquals("2", ((TextView) badged.getChildAt(badged.getChildCount() - 1)).getText().toString()); // one sale, one rent house
        Activity dan = tapText(customer, "配盘");
        // The sale list inside 配盘 must hold S0001.
        tapText(dan, "出售");
        assertTrue(listed(dan, "S0001"));
        // 520万 for 89㎡; only a 有效 house opens its detail.
        assertEquals(HouseDetailActivity.class, tapText(dan, "520万（5.84万/m²）").getClass());
    }

    @Test
    public void agentGrabsAHouseFromThePublicPool() throws Exception {
        Activity main = Host.signIn("zhangsan", "123456");
        // The right-hand button on the home tab shows the row that leads to the public pool.
        Host.click(main, R.id.iv_home_tab_right);
        Activity pool = tapRow(main, "公房");
        Activity detail = tapRow(pool, "S0005");
        // For this agent the pool house offers grabbing, labelled 抢.
        assertEquals("抢", ((TextView) detail.findViewById(R.id.tv_pubhouse_action)).getText().toString());
        Host.click(detail, R.id.tv_pubhouse_action);

        // Grabbing closes the detail, drops the house from the pool list and lets it open from the
        // agent's own list on tab 1.
        assertTrue(detail.isFinishing());
        assertFalse(listed(pool, "S0005"));
        assertEquals("S0005", openHouse(main, 1, "S0005").getIntent().getStringExtra("houseCode"));
    }

    @Test
    public void managerAssignsAPoolHouseToAnAgent() throws Exception {
        // lisi is a manager here, so the pool action opens a people picker instead of grabbing.
        Activity main = Host.signIn("lisi", "123456");
        Host.click(main, R.id.iv_home_tab_right);
        Activity pool = tapRow(main, "公房");
        tapText(pool, "公租");
        Activity detail = tapRow(pool, "R0003");
        Activity people = Host.click(detail, R.id.tv_pubhouse_action);
        Activity content = tapRow(people, "张三");
        type(content, R.id.et_genjin_content, "分派给张三跟进此房源");
        // save returns the pool screen already open rather than starting a new one.
        assertEquals(pool, save(content, pool));

        ((BottomBar) main.findViewById(R.id.tab)).getChildAt(1).performClick();
        // After the tab switch, the rent list on the main screen must now carry R0003.
        Host.settle();
        tapText(main, "有效出租");
        assertEquals("R0003", tapRow(main, "R0003").getIntent().getStringExtra("houseCode"));
    }

    @Test
    public void houseCallRecordingIsDownloadedAndPlayed() throws Exception {
        Activity detail = openHouse(Host.signIn("zhangsan", "123456"), 1, "S0001");
        // Every media source reports a 1000 ms duration with no preparation delay, so playback can
        // start without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        tapText(detail, "录音");
        RecyclerView rv = null;
        // More than one list may use HouseRecordAdapter; the loop keeps the last one in tree order
        // that has rows.
        for (RecyclerView r : recyclers(detail.getWindow().getDecorView())) {
            if (r.getAdapter() instanceof HouseRecordAdapter && ((BaseQuickAdapter<?, ?>) r.getAdapter()).getData().size() > 0) {
                rv = r;
            }
        }
        assertNotNull(rv);
        assertTrue(see(detail).contains("本周新增录音"));
        // The first tap on the first row's progress button downloads the recording; once the
        // looper settles, its status must be FINISH.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.progress_button).performClick();
        Host.settle();
        see(detail);
        assertEquals(ProgressButton.StatusEnum.FINISH, ((ProgressButton) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.progress_button)).status);
        // A second tap on the finished button opens the player screen.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.progress_button).performClick();
        Host.settle();
        Activity play = Host.next(detail);
        assertTrue(see(play).contains("陈先生"));
        // After the outline tap, each record list's row count is gathered in view-tree order.
        detail.findViewById(R.id.tv_record_outline).performClick();
        Host.settle();
        List<Integer> rows = new ArrayList<>();
        for (RecyclerView r : recyclers(detail.getWindow().getDecorView())) {
            if (r.getAdapter() instanceof HouseRecordAdapter) {
                rows.add(((BaseQuickAdapter<?, ?>) r.getAdapter()).getData().size());
            }
        }
        assertEquals(Arrays.asList(2, 1), rows); // 经纪人录音, then 委托录音
    }

    @Test
    public void photoSurveyIsUploadedAndShowsOnTheHouse() throws Exception {
        Activity main = Host.signIn("zhangsan", "123456");
        Activity detail = openHouse(main, 1, "S0002");
        // The survey screen is reached through the detail's survey dialog; see shikan below.
        Activity shikan = shikan(detail);
        java.io.File jpeg = jpeg();
        // Each of the five pages gets the same photo, one per page.
        for (String page : new String[]{"户型图", "室", "厅", "卫", "厨"}) {
            attach(shikan, page, jpeg);
        }
        upload(shikan, detail);
        // The detail is expected to show a 1/5 counter after a survey of five photos.
        assertTrue(see(detail).toString(), see(detail).contains("1/5"));

        tapText(main, "有效出租");
        Activity rent = tapRow(main, "R0001"); // my survey of six photos, out of review
        // The rent house's own survey opens for modifying; one more photo on 阳台 is expected to
        // give a 1/7 counter.
        Activity modify = shikan(rent);
        attach(modify, "阳台", jpeg);
        upload(modify, rent);
        assertTrue(see(rent).toString(), see(rent).contains("1/7"));
    }

    // job 22
    @Test
    public void enteredHouseShowsItsOrientationAndFitmentAsWords() throws Exception {
        Activity main = Host.signIn("zhangsan", "123456");
        // The address is picked as in newHouseAt301; entrust type 2 makes fillIn enter rent fields
        // too.
        Activity add = newHouseAt301(main);
        fillIn(add, 2); // 租售
        Activity contacts = Host.click(add, R.id.view_contact);
        addContact(contacts, "卫先生", "13922223333");
        // tv_right on the contacts screen confirms them and returns to the add screen.
        Host.click(contacts, R.id.tv_right);

        Activity mine = saveToMyHouses(add, main);
        tapText(mine, "我的房源租"); // listed for rent too, at its rent
        assertTrue(see(mine).toString(), see(mine).contains("4800元(精装)"));
        // The rent row is found by its own code R5002.
        Activity rent = tapRow(mine, "R5002"); // the rent side's own code and detail
        assertTrue(see(rent).toString(), see(rent).contains("4800元"));
        tapText(mine, "我的房源售");
        Activity detail = tapRow(mine, "5栋");
        // Wheel positions 2 and 3 in fillIn must show as 南 and 精装 on the sale detail.
        assertTrue(see(detail).toString(), see(detail).containsAll(java.util.Arrays.asList("南", "精装")));
    }

    // job 22, a manager's new contact taken off and added again still needs its owner
    @Test
    public void managersContactAddedAgainNeedsAnOwnerAndIsSaved() throws Exception {
        Activity main = Host.signIn("lisi", "123456");
        Activity add = newHouseAt301(main);
        // Entrust type 0 leaves out the rent fields and keeps only the four sell points.
        fillIn(add, 0);
        // As a manager, lisi also picks 张三 as the person who activates the house.
        tapRow(Host.click(add, R.id.view_activate_person), "张三");
        Activity contacts = Host.click(add, R.id.view_contact);
        addContact(contacts, "卫先生", "13922223333");
        // The contact is removed and entered again, so the saved contact is a fresh one.
        takeOffFirstNew(contacts);
        addContact(contacts, "卫先生", "13922223333");
        Host.click(contacts, R.id.tv_right);
        // Confirming a contact without an owner shows this toast and keeps the screen open.
        assertEquals("请选择归属人", ShadowToast.getTextOfLatestToast());
        tapRow(Host.click(contacts, R.id.view_belong_person), "张三");
        Host.click(contacts, R.id.tv_right);
        // The started Intent is written to a Parcel and read back from position 0, so the contacts
        // screen gets a copy of the extras instead of the objects the add screen holds.
        add.findViewById(R.id.view_contact).performClick(); // opened again with a copy of the house, as a phone does
        android.os.Parcel parcel = android.os.Parcel.obtain();
        shadowOf(add).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        contacts = Host.start(android.content.Intent.CREATOR.createFromParcel(parcel));
        takeOffFirstNew(contacts);
        addContact(contacts, "卫先生", "13922223333");
        // Leaving by the back icon rather than tv_right must still keep the contact and its owner
        // on the house.
        contacts.findViewById(R.id.iv_left).performClick(); // 返回 keeps the contact and its owner

        Activity detail = tapRow(saveToMyHouses(add, main), "5栋");
        detail.findViewById(R.id.tv_call_houseowner).performClick();
        Host.settle();
        android.widget.ListView phones = ShadowDialog.getLatestDialog().findViewById(R.id.lv_custormerPhone_HouseDetailActivity);
        // The first row is built from the dialog list's adapter, since that list is not laid out
        // here.
        assertTrue(Host.texts(phones.getAdapter().getView(0, null, phones)).contains("卫先生"));
    }

    // job 23
    @Test
    public void scannedPotentialHouseIsActivatedWithItsContacts() throws Exception {
        Activity main = Host.signIn("zhangsan", "123456");
        // handleResult is fed a QR result directly, with no camera; its text is JSON whose d field
        // holds escaped JSON naming the house id.
        com.calbero.agency.ui.activity.ScanActivity scan = (com.calbero.agency.ui.activity.ScanActivity) Host.click(main, R.id.iv_scan);
        scan.handleResult(new com.google.zxing.Result("{\"t\":\"H\",\"d\":\"{\\\"t\\\":\\\"Q\\\",\\\"hid\\\":\\\"1009\\\"}\"}",
                null, null, com.google.zxing.BarcodeFormat.QR_CODE));
        Host.settle();
        Activity detail = Host.next(scan);
        // The potential house's action opens the add screen with its address already filled in.
        Activity add = Host.click(detail, R.id.tv_potentialhouse_action);
        assertTrue(see(add).toString(), see(add).toString().contains("A栋/6层/602室"));
        // The entrust type is set before the info screen is opened.
        wheel(add, R.id.view_entrust_type, 0);
        Activity info = Host.click(add, R.id.view_house_info); // the house's own orientation and fitment, filled in
        assertTrue(see(info).toString(), see(info).containsAll(java.util.Arrays.asList("南", "精装")));
        // The info screen is closed with finish, not confirmed, so fillIn below sets its fields
        // again.
        info.finish();

        fillIn(add, 0);
        Activity contacts = Host.click(add, R.id.view_contact);
        // The address's existing contact shows with a masked phone.
        assertTrue(see(contacts).toString(), see(contacts).contains("139****0009"));
        addContact(contacts, "卫先生", "13922223333");
        Host.click(contacts, R.id.tv_right);
        Activity activated = tapRow(saveToMyHouses(add, main), "A栋");
        activated.findViewById(R.id.tv_call_houseowner).performClick(); // the address's contact and the new one
        Host.settle();
        android.widget.ListView phones = ShadowDialog.getLatestDialog().findViewById(R.id.lv_custormerPhone_HouseDetailActivity);
        List<String> names = new ArrayList<>();
        // Each row's view is built from the adapter, and all their texts are collected so both
        // names can be looked for.
        for (int i = 0; i < phones.getAdapter().getCount(); i++) {
            names.addAll(Host.texts(phones.getAdapter().getView(i, null, phones)));
        }
        assertTrue(names.toString(), names.containsAll(java.util.Arrays.asList("冯先生", "卫先生")));
    }

    /** From the main screen: the add-house screen with the address 张江新苑 5栋 3层 301室 picked. */
    static Activity newHouseAt301(Activity main) {
        // float_btn2 opens the add-house screen, and the address field opens a search.
        Activity add = Host.click(main, R.id.float_btn2);
        Activity search = Host.click(add, R.id.view_house_address);
        type(search, R.id.et_search, "张江");
        // The rows are tapped in this order, each on the list the previous tap left showing.
        for (String step : new String[]{"张江新苑", "5栋", "3层", "301室"}) {
            tapRow(search, step);
        }
        return add;
    }

    /** On the house's contacts screen: a new owner with this name and phone. */
    static void addContact(Activity contacts, String name, String phone) {
        // Opens the add-contact screen, fills name and phone, marks the contact as 业主 and saves
        // it.
        Activity contact = Host.click(contacts, R.id.layout_addcontact);
        type(contact, R.id.et_addcontact_name, name);
        type(contact, R.id.et_addcontact_phone, phone);
        tapText(contact, "业主");
        tapText(contact, "保存");
    }

    /** On the house's contacts screen: the first new contact taken off. */
    static void takeOffFirstNew(Activity contacts) {
        // Row 0 is built from the adapter and its delete icon is clicked, so the list needs no
        // layout.
        android.widget.ListView added = contacts.findViewById(R.id.lv_contact_new);
        added.getAdapter().getView(0, null, added).findViewById(R.id.iv_delete).performClick();
        Host.settle();
    }

    // ---- the user's moves ----

    /** The photo survey screen the house's survey dialog opens (to add, or to modify my own). */
    static Activity shikan(Activity detail) {
        // The survey button opens a dialog whose upload entry starts the survey screen, which is
        // returned.
        Host.click(detail, R.id.iv_add_shikan);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pic_upload).performClick();
        Host.settle();
        return Host.next(detail);
    }

    /** Picks the photo on the survey page with that title, as the photo picker hands it back. */
    static void attach(Activity shikan, String page, java.io.File jpeg) {
        // Tapping the title shows that page first.
        tapText(shikan, page);
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) shikan).getSupportFragmentManager().getFragments()) {
            // Only a ShiKanFragment with this title and no selected photos gets the result, so a
            // page that already holds a photo gets no second one.
            if (f instanceof ShiKanFragment && page.equals(f.getArguments().getString("title")) && ((ShiKanFragment) f).selectedPhotos.isEmpty()) {
                // The fragment gets the result the photo picker would send: RESULT_OK and a
                // SELECTED_PHOTOS list holding the file's path.
                f.onActivityResult(233, Activity.RESULT_OK, new android.content.Intent()
                        .putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(java.util.Collections.singletonList(jpeg.getPath()))));
            }
        }
    }

    /** Uploads the survey with the first bedroom photo as cover, back on the house, and taps its notice. */
    static void upload(Activity shikan, Activity detail) throws Exception {
        // tv_upload opens the cover screen; the first item of its bedroom grid becomes the cover.
        Activity cover = Host.click(shikan, R.id.tv_upload);
        AdapterView<?> bedrooms = (AdapterView<?>) cover.findViewById(R.id.gv_bedroom);
        View first = bedrooms.getAdapter().getView(0, null, bedrooms);
        // The cover mark is read through the background's current drawable: null before the click,
        // set after it.
        assertNull(first.findViewById(R.id.v_selected).getBackground().getCurrent()); // no cover mark yet
        bedrooms.performItemClick(first, 0, 0);
        assertNotNull(bedrooms.getAdapter().getView(0, null, bedrooms).findViewById(R.id.v_selected).getBackground().getCurrent());
        tapText(cover, "完成");
        // Two confirmation dialogs follow 完成, and each one's positive button is tapped in turn.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Host.settle();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Host.settle();
        // After upload the app returns to the open detail screen, where the new-data notice is
        // then tapped.
        Host.next(cover, detail);
        tapNotice();
    }

    /** On the add-house screen: the entrust type (出售, 出租, 租售), the house's facts (2 rooms, 南, 精装, a rent of 4800元 with its facilities) and four sell points (and four rent points). */
    static void fillIn(Activity add, int entrustType) {
        // Sets the entrust type first; a value above 0 makes the steps below enter rent fields as
        // well.
        wheel(add, R.id.view_entrust_type, entrustType);
        Activity info = Host.click(add, R.id.view_house_info);
        // Each pair is a wheel's view id and the position it is turned to, for example
        // {R.id.view_house_orientation, 2}.
        int[][] wheels = {{R.id.view_huxing, 2}, {R.id.view_use_purpose, 0}, {R.id.view_house_type, 0},
                {R.id.view_house_orientation, 2}, {R.id.view_fitment, 3}, {R.id.view_status, 1}};
        for (int[] w : wheels) {
            wheel(info, w[0], w[1]);
        }
        type(info, R.id.et_house_area, "95");
        type(info, R.id.et_house_price, "600");
        type(info, R.id.et_house_base_price, "580");
        // Rent and sell-and-rent houses also get a payment wheel, a rent of 4800 and a facilities
        // screen confirmed on the way back.
        if (entrustType > 0) {
            wheel(info, R.id.view_payment, 1);
            type(info, R.id.et_house_rent_price, "4800");
            Activity facilities = Host.click(info, R.id.tv_right);
            // Two facility toggles are clicked before the facilities screen is confirmed.
            for (int t : new int[]{R.id.tb_water, R.id.tb_none}) {
                facilities.findViewById(t).performClick();
            }
            Host.settle();
            Host.click(facilities, R.id.tv_right);
        } else {
            Host.click(info, R.id.tv_right);
        }
        // The selling-points screen lists sell grids and rent grids; each pick clicks one item of
        // a grid at a position.
        Activity points = Host.click(add, R.id.view_sell_point);
        int[][] picks = {{R.id.view_sell_house_type, 0}, {R.id.view_sell_house_type, 1}, {R.id.view_sell_house_position, 0}, {R.id.view_sell_house_addition, 0},
                {R.id.view_rent_house_type, 0}, {R.id.view_rent_house_type, 1}, {R.id.view_rent_house_position, 0}, {R.id.view_rent_house_addition, 0}};
        // For entrustType 0 only the first four picks, the sell points, are made; for 1 or 2 all
        // eight are made.
        for (int[] p : entrustType > 0 ? picks : java.util.Arrays.copyOf(picks, 4)) {
            ((AdapterView<?>) points.findViewById(p[0]).findViewById(R.id.gv_dropdown_item)).performItemClick(null, p[1], p[1]);
        }
        Host.click(points, R.id.tv_right);
    }

    /** Taps the item, turns the first wheel of the dialog it opens to the position and confirms. */
    static void wheel(Activity a, int item, int position) {
        // The dialog is read as the latest one, so it must be the one this click opened.
        Host.click(a, item);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.NumberPicker) picker(dialog)).setValue(position);
        // Confirms by the visible 确定 button; find matches that exact text only.
        find(dialog, "确定").performClick();
        Host.settle();
    }

    /**
     * Returns the first NumberPicker in a depth-first walk over children in order, or null when
     * the tree has none.
     */
    static View picker(View v) {
        if (v instanceof android.widget.NumberPicker) {
            return v;
        }
        // The loop runs only for ViewGroups, so any other view ends the search at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View p = picker(((ViewGroup) v).getChildAt(i));
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    /** Saves the new house, confirms, and opens my houses (我的 tab). */
    static Activity saveToMyHouses(Activity add, Activity main) throws Exception {
        // tv_right saves the house, and the confirmation dialog's positive button confirms it.
        Host.click(add, R.id.tv_right);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Host.settle();
        // The app returns to the main screen, whose bottom bar is then set to item 4.
        Host.next(add, main);
        ((BottomBar) main.findViewById(R.id.tab)).setCurrentItem(4);
        Host.settle();
        // vMyHouseList opens my houses from that tab, and that screen is returned.
        return Host.click(main, R.id.vMyHouseList);
    }

    /** A small JPEG on the device, as the photo picker hands back its path. */
    static java.io.File jpeg() throws Exception {
        // A 64 by 48 bitmap of one color is written as a JPEG at quality 80 to a temp file.
        java.io.File f = java.io.File.createTempFile("photo", ".jpg");
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF4477AA);
        // The stream is closed by try-with-resources before the path is handed out.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
        }
        return f;
    }

    /**
     * Sets the text directly, with no keyboard, then settles so any work posted in reply runs
     * before the next step.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        Host.settle();
    }

    /** Taps save; the screen it returns to when that is a screen already open (singleTask), else the one it started. */
    static Activity save(Activity a, Activity open) throws Exception {
        // The first visible view whose text is exactly 保存 is clicked.
        find(a.getWindow().getDecorView(), "保存").performClick();
        Host.settle();
        return Host.next(a, open);
    }

    /** Whether a shown list on the screen holds an item with this text as one of its fields. */
    static boolean listed(Activity a, String text) {
        // see is called first so the lists have drawn before their data is read.
        see(a);
        for (RecyclerView rv : recyclers(a.getWindow().getDecorView())) {
            if (rv.getAdapter() instanceof BaseQuickAdapter && rv.isShown()
                    && new Gson().toJson(((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()).contains("\"" + text + "\"")) {
                return true;
            }
        }
        return false;
    }

    /** Taps the "new data" notice a screen shows after a change elsewhere. */
    static void tapNotice() {
        // The notice is the application's latest popup window; its content view is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        Host.settle();
    }

    /** What the user sees once the screen has drawn its next frames. */
    static List<String> see(Activity a) {
        // 100 ms of looper time lets delayed frames and posts run before Host.texts reads the
        // tree.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        Host.settle();
        List<String> t = Host.texts(a.getWindow().getDecorView());
        return t;
    }

    /** From the main screen: the tab, then the list row of the house (or customer) with this code. */
    static Activity openHouse(Activity main, int tab, String code) {
        ((BottomBar) main.findViewById(R.id.tab)).getChildAt(tab).performClick();
        Host.settle();
        return tapRow(main, code);
    }

    /** Taps the row of any shown list whose item holds the text (as one of its data's fields). */
    static Activity tapRow(Activity a, String text) {
        for (RecyclerView rv : recyclers(a.getWindow().getDecorView())) {
            // Lists without a BaseQuickAdapter and hidden lists are skipped; the first match in
            // tree order wins.
            if (!(rv.getAdapter() instanceof BaseQuickAdapter) || !rv.isShown()) {
                continue;
            }
            BaseQuickAdapter<?, ?> ad = (BaseQuickAdapter<?, ?>) rv.getAdapter();
            for (int i = 0; i < ad.getData().size(); i++) {
                if (new Gson().toJson(ad.getData().get(i)).contains("\"" + text + "\"")) {
                    // Adapter positions count header views, so with one header the item at data
                    // index 0 sits at position 1.
                    int pos = i + ad.getHeaderLayoutCount();
                    rv.scrollToPosition(pos);
                    // An exact 1080 by 1920 layout after scrolling binds the holder at that
                    // position; without it findViewHolderForAdapterPosition can return null.
                    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                    rv.layout(0, 0, 1080, 1920);
                    rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
                    Host.settle();
                    Activity n = Host.next(a);
                    return n == null ? a : n;
                }
            }
        }
        // No shown list held the text, so the test fails here, naming the screen.
        throw new AssertionError(text + " is in no list on " + a);
    }

    /**
     * Collects every RecyclerView in pre-order, nested ones included, so callers see them in tree
     * order.
     */
    static List<RecyclerView> recyclers(View v) {
        List<RecyclerView> out = new ArrayList<>();
        if (v instanceof RecyclerView) {
            out.add((RecyclerView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(recyclers(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Taps the visible view showing exactly this text (or the list item / button holding it). */
    static Activity tapText(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull(text + " is not on " + a + ": " + Host.texts(a.getWindow().getDecorView()), v);
        // Climbs from the matched view toward the root until it finds what to tap.
        for (View c = v; ; c = (View) c.getParent()) {
            // A view whose parent is an AdapterView is an item, so the tap goes through
            // performItemClick with that view's position; for a TextView in a ListView row, the
            // row gets the item click.
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> av = (AdapterView<?>) c.getParent();
                av.performItemClick(c, av.getPositionForView(c), 0);
                break;
            }
            // Otherwise the nearest clickable view or view with listeners gets the click, or the
            // topmost view when no such view is found.
            if (c.hasOnClickListeners() || c.isClickable() || !(c.getParent() instanceof View)) {
                c.performClick();
                break;
            }
        }
        Host.settle();
        // Host.next is null when nothing was started, and the same screen is then returned.
        Activity n = Host.next(a);
        return n == null ? a : n;
    }

    static View find(View v, String text) {
        // Views that are not VISIBLE are skipped with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // EditTexts are skipped, so after 澳门 is typed into the search box, tapText finds the
        // result row and not the box; the match must be exact, so 保存 does not match a longer
        // label.
        if (v instanceof TextView && !(v instanceof EditText) && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Depth-first in child order, so the first match wins.
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
