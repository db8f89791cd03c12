/*
 * Drives the signed-in app under Robolectric to check the tools reached from tab index 4: the shop
 * lists, the loan and tax calculators, and offline playback of a saved recording. Each test signs
 * in through Host, switches tabs with BottomBar.setCurrentItem and calls Host.settle after each
 * tap or tab switch before reading anything. The static helpers find widgets without knowing their
 * ids in advance. Lists are found by searching the view tree, and rows are chosen by the JSON of
 * their adapter data.
 */
package com.calbero.agency.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.calbero.agency.Host;
import com.calbero.agency.R;
import com.calbero.agency.model.dto.record.RecordDTO;
import com.calbero.agency.ui.activity.PlayRecordActivity;
import com.calbero.agency.ui.activity.downloadedrecords.DownloadedRecordsActivity;
import com.calbero.agency.ui.daikuan.ToolActivity;
import com.calbero.agency.ui.localrecords.LocalRecordListActivity;
import com.calbero.agency.ui.olshop.OnLineShopActivity;
import com.calbero.agency.ui.olshop.OutlineHouseWebViewActivity;
import com.calbero.agency.ui.record.HouseRecordTasksManager;
import com.calbero.agency.ui.tax.TaxActivity;
import com.calbero.agency.widgets.bottombar.BottomBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** Jobs 47-50: the T4 (我的) tab's online shop, loan and tax calculators and downloaded recordings. */
@RunWith(RobolectricTestRunner.class)
public class ToolJobsTest {

    /** Signs in and opens the entry of the 我的 tab. */
    private static Activity entry(String user, int id) throws Exception {
        Activity main = Host.signIn(user, "123456");
        ((BottomBar) main.findViewById(R.id.tab)).setCurrentItem(4);
        Host.settle();
        // The activity Host.click returns for the tapped row is the tool screen whose class the
        // tests assert.
        return Host.click(main, id);
    }

    /**
     * Reads a TextView's current text as a String, because the assertions compare the exact
     * formatted output, units included.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets the whole text in one call rather than by key events.
     */
    private static void type(View root, int id, String s) {
        ((TextView) root.findViewById(id)).setText(s);
    }

    /** Taps the row and picks the item of the list it offers. */
    private static void pick(Activity a, int row, int which) {
        // The tap must open an AlertDialog with a list, or the cast below fails.
        a.findViewById(row).performClick();
        Host.settle();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs a row view, so one is built from the adapter for that position,
        // and the index is passed as both position and id.
        items.performItemClick(items.getAdapter().getView(which, null, items), which, which);
    }

    /** The first shown RecyclerView with rows under the view. */
    private static RecyclerView list(View v) {
        // Depth-first, parent before children: a RecyclerView counts only if it is shown and its
        // adapter has at least one row, so empty or hidden lists are skipped.
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() > 0) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        // Null when no such list exists anywhere below v.
        return null;
    }

    /** The row of a shown list whose data holds the text, tapped: the screen it opened. */
    private static Activity tapRow(Activity a, String text) {
        // Searches the whole window, so the first non-empty list found wins.
        RecyclerView rv = list(a.getWindow().getDecorView());
        List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            // Matching the quoted text inside the Gson JSON means some string field of the row
            // must equal the text exactly: S0001 matches a field holding S0001 but not one holding
            // S00012.
            if (new Gson().toJson(data.get(i)).contains("\"" + text + "\"")) {
                // A holder exists only for rows already laid out, so the matching row must be on
                // screen.
                rv.findViewHolderForAdapterPosition(i).itemView.performClick();
                Host.settle();
                return Host.next(a);
            }
        }
        // Reached when no row's data holds the text.
        throw new AssertionError(text + " is not listed");
    }

    @Test
    public void onlineShopListsTheShopsHousesAndTheAgentsGoldBoothsAndOpensTheHousesPage() throws Exception {
        Activity main = Host.signIn("zhangsan", "123456");
        ((BottomBar) main.findViewById(R.id.tab)).setCurrentItem(1);
        Host.settle();
        // Tab 1 lists houses, and the row holding S0001 opens its detail, where the house is added
        // to the shop so the recommend list below has one row.
        Activity detail = tapRow(main, "S0001");
        Host.click(detail, R.id.rl_add_wangpu);
        ((BottomBar) main.findViewById(R.id.tab)).setCurrentItem(4);
        Host.settle();
        Activity shop = Host.click(main, R.id.setting_olshop);
        assertEquals(OnLineShopActivity.class, shop.getClass());
        // 我的推荐, sale: the house just put in the group's shop.
        assertEquals("共1个", ShadowToast.getTextOfLatestToast());
        RecyclerView rv = list(shop.getWindow().getDecorView());
        assertEquals("世纪花园", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_building_name)).getText().toString());
        // 520 万 over 89 ㎡ is 5.843… 万/㎡, shown to two places as 5.84.
        assertEquals("520万(5.84万/㎡)", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_price)).getText().toString());

        // 黄金展位, sale: zhangsan's online house S0001 (89 ㎡) is his one gold booth.
        ShadowToast.reset();
        ((ViewPager) shop.findViewById(R.id.vp_olshop)).setCurrentItem(1);
        Host.settle();
        // The toast was reset just above, so this count comes from the gold booth page's own load.
        assertEquals("共1个", ShadowToast.getTextOfLatestToast());
        // The search is limited to the pager's second child so the first page's list is not found
        // again.
        rv = list(((ViewPager) shop.findViewById(R.id.vp_olshop)).getChildAt(1));
        assertEquals(1, rv.getAdapter().getItemCount());
        // The area keeps one decimal place even for a whole number.
        assertEquals("89.0㎡", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_area)).getText().toString());
        assertEquals("520万(5.84万/㎡)", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_price)).getText().toString());
        // The outline link inside the row opens the web page, not the row itself.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_outline_link).performClick();
        Activity web = Host.next(shop);
        assertEquals(OutlineHouseWebViewActivity.class, web.getClass());
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("ershoufang/S0001.html"));
    }

    @Test
    public void loanCalculatorShowsTheMonthlyPaymentAndTotals() throws Exception {
        Activity tool = entry("zhangsan", R.id.setting_calc_loan);
        assertEquals(ToolActivity.class, tool.getClass());
        // The commercial loan tab, by loan amount: 100 万元 over 20 years at 5 % a year.
        tool.findViewById(R.id.rb_loan_total).performClick();
        type(tool.getWindow().getDecorView(), R.id.aet_loan_total, "100");
        type(tool.getWindow().getDecorView(), R.id.aet_year, "20");
        type(tool.getWindow().getDecorView(), R.id.aet_loan_rate, "5");
        tool.findViewById(R.id.btn_calc).performClick();
        Host.settle();
        // Equal instalments P·r·(1+r)^n / ((1+r)^n − 1), r = 5 %/12, n = 240.
        assertEquals("6599.56元", text(tool, R.id.atv_des5));
        // The total repaid is 6599.56 × 240 ≈ 1,583,894 元, shown as 158.39 万. Less the 100 万
        // principal, that leaves 58.39 万 of interest.
        assertEquals("158.39万元", text(tool, R.id.atv_des2));
        assertEquals("58.39万元", text(tool, R.id.atv_des3));
        // The term is shown in months: 20 years × 12 = 240.
        assertEquals("240月", text(tool, R.id.atv_des4));
    }

    @Test
    public void loanBySecondHomesPriceWithEqualPrincipalShowsTheDownPaymentAndFirstMonth() throws Exception {
        Activity tool = entry("zhangsan", R.id.setting_calc_loan);
        // Not the first home: 5成 of the price at 1.1 times the base rate (5.39 %).
        tool.findViewById(R.id.sc_first).performClick();
        // The price is typed here, not the loan, and the loan is derived from it.
        type(tool.getWindow().getDecorView(), R.id.aet_house_total, "200");
        type(tool.getWindow().getDecorView(), R.id.aet_year, "20");
        // Item 1 of the repayment-type list is equal principal, as the next line checks.
        pick(tool, R.id.rl_loan_type, 1);
        assertEquals("等额本金", text(tool, R.id.atv_loan_type));
        tool.findViewById(R.id.btn_calc).performClick();
        Host.settle();
        // 100 万 lent: P/n + P·r first, P/n·r less each month, interest P·r·(n+1)/2.
        assertEquals("100.00万元（首付100.00万元）", text(tool, R.id.atv_des1));
        // Worked: r = 5.39 %/12 ≈ 0.0044917. P/n = 4166.67 plus P·r = 4491.67 gives 8658.33 for
        // the first month, and 4166.67 × r ≈ 18.72 is the monthly drop.
        assertEquals("8658.33元（每月递减18.72元）", text(tool, R.id.atv_des5));
        // 4491.67 × 241 / 2 ≈ 541,246 元, shown as 54.12 万元.
        assertEquals("54.12万元", text(tool, R.id.atv_des3));
    }

    @Test
    public void taxCalculatorShowsTheTaxesOfASecondHandHouse() throws Exception {
        Activity tax = entry("zhangsan", R.id.setting_calc_tax);
        assertEquals(TaxActivity.class, tax.getClass());
        // 100 ㎡ at 30000 元/㎡ makes the 300 万元 price the taxes are based on.
        type(tax.getWindow().getDecorView(), R.id.aet_house_area, "100");
        type(tax.getWindow().getDecorView(), R.id.aet_house_unit_price, "30000");
        tax.findViewById(R.id.btn_tax_fragment).performClick();
        Host.settle();
        // The results are checked by their presence in this list, not by their position.
        List<String> shown = Host.texts(tax.findViewById(R.id.ll_result));
        // 300 万元, 100 ㎡, held under 2 years, buyer's first home: 契税 1.5 %, VAT 5.6 % of the net
        // price, income tax 1 %.
        assertTrue(shown.contains("45000.00元"));
        // VAT is 3,000,000 / 1.05 × 5.6 % = 160,000 元, 契税 is 3,000,000 × 1.5 % = 45,000 and income
        // tax is 30,000.
        assertTrue(shown.contains("160000.00元"));
        assertTrue(shown.contains("30000.00元"));
        // 235,000 is the sum of the three taxes.
        assertTrue(shown.contains("235000.00元"));
    }

    @Test
    public void taxOfANonOrdinaryHouseHeldTwoYearsIsLeviedOnTheGain() throws Exception {
        Activity tax = entry("zhangsan", R.id.setting_calc_tax);
        // Item 1 is picked in each list: house type, levy basis and years held.
        pick(tax, R.id.rl_house_type, 1);
        pick(tax, R.id.rl_levy_type, 1);
        pick(tax, R.id.rl_buy_years, 1);
        type(tax.getWindow().getDecorView(), R.id.aet_house_area, "120");
        type(tax.getWindow().getDecorView(), R.id.aet_house_unit_price, "50000");
        // The original price is in 万元, so the gain is 600 − 400 = 200 万.
        type(tax.getWindow().getDecorView(), R.id.aet_house_original, "400");
        tax.findViewById(R.id.btn_tax_fragment).performClick();
        Host.settle();
        // 600 万 bought at 400 万: VAT 5.6 % of the gain net of VAT, income tax 20 % of the gain
        // less that VAT, 契税 1.5 %.
        List<String> shown = Host.texts(tax.findViewById(R.id.ll_result));
        // Worked: VAT is 2,000,000 / 1.05 × 5.6 % = 106,666.67, income tax is (2,000,000 −
        // 106,666.67) × 20 % = 378,666.67 and 契税 is 90,000. The total 575,333.33 is the unrounded
        // sum; the rounded parts would add to 575,333.34.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("106666.67元", "378666.67元", "90000.00元", "575333.33元")));
    }

    @Test
    public void downloadedRecordingIsListedAndPlaysOffline() throws Exception {
        Activity records = entry("zhangsan", R.id.setting_download_records);
        assertEquals(DownloadedRecordsActivity.class, records.getClass());
        // A house's recording saved as the house detail's records tab downloads it: the row, then
        // the file the download service writes (it marks its folder converted when it starts).
        HouseRecordTasksManager m = HouseRecordTasksManager.getImpl();
        // Sets the house the next task belongs to, and the code and title set here are what the
        // local list must show below.
        m.setHouseId("1001", "Property", "S0001", "幸福小区 1栋 1201", false);
        m.setModelList("Property");
        RecordDTO r = new RecordDTO();
        r.setId("R1");
        r.setCallName("张三");
        r.setToCallName("陈先生");
        r.setRecordDatetime("2026-12-12 10:00:00");
        // The URL points at the test server, but the file is created by hand below rather than
        // downloaded.
        r.setRecordUrl(Host.server().baseUrl() + "rec/R1.mp3");
        m.addTask(r, "1001_R1");
        // createPath gives where this URL and key would be written, and its folder may not exist
        // yet.
        File f = new File(m.createPath(r.getRecordUrl(), "1001_R1"));
        f.getParentFile().mkdirs();
        // An empty file is enough because the media player is shadowed.
        assertTrue(f.createNewFile());
        FileDownloadUtils.markConverted(records);
        // The shadow player has no real audio, so a 95000 ms duration is registered for this path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(95000, 0));

        Activity local = Host.click(records, R.id.tv_valid_house_records);
        assertEquals(LocalRecordListActivity.class, local.getClass());
        List<String> shown = Host.texts(local.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("S0001") && shown.contains("幸福小区 1栋 1201") && shown.contains("陈先生"));
        // Plays the first listed recording.
        local.findViewById(R.id.iv_play).performClick();
        Activity play = Host.next(local);
        assertEquals(PlayRecordActivity.class, play.getClass());
        // The record time is shown without its seconds.
        assertEquals("2026-12-12 10:00", text(play, R.id.tv_tell_time));
        assertEquals("陈先生", text(play, R.id.tv_to));
        // 95000 ms is 1 min 35 s.
        assertEquals("01:35", text(play, R.id.t_total_time));
    }
}
