/*
 * Hosts the two calculator tabs in a ViewPager and turns a TaxCalculateBo from either tab into a
 * table of up to seven rows. The tab bar and the pager drive each other: a tab tap sets the page,
 * and a swipe sets the current tab. showResult branches on modeType and builds a list of
 * title/value rows. It then fills the paired title and value views from that list, hides unused
 * slots, and reveals ll_result together with overView. onClick hides both again.
 */
package com.calbero.agency.ui.tax;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.inter.OnTabSelectListener;
import com.calbero.agency.model.entity.TaxCalculateBo;
import com.calbero.agency.ui.adapter.FragmentAdapter;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.widgets.CommonTabLayout;
import com.jakewharton.rxbinding2.support.v4.view.RxViewPager;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import static com.calbero.agency.ui.daikuan.ToolActivity.format;

/**
 * 税费计算器: second-hand and new houses on two tabs. A tab hands its input to showResult, which
 * computes the taxes and shows them over the page until the overlay is tapped.
 */
public class TaxActivity extends SimpleActivity {

    /** modeType: which tab computes. */
    static final int MODE_SECOND_HAND = 0;
    /**
     * Any modeType other than MODE_SECOND_HAND takes the new-house branch in showResult.
     */
    static final int MODE_NEW_HOUSE = 1;

    @BindView(R.id.tab_bar)
    CommonTabLayout tab_bar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_result)
    LinearLayout ll_result;
    @BindView(R.id.atv_title1)
    AppCompatTextView atv_title1;
    @BindView(R.id.atv_des1)
    AppCompatTextView atv_des1;
    @BindView(R.id.atv_title2)
    AppCompatTextView atv_title2;
    @BindView(R.id.atv_des2)
    AppCompatTextView atv_des2;
    @BindView(R.id.atv_title3)
    AppCompatTextView atv_title3;
    @BindView(R.id.atv_des3)
    AppCompatTextView atv_des3;
    @BindView(R.id.atv_title4)
    AppCompatTextView atv_title4;
    @BindView(R.id.atv_des4)
    AppCompatTextView atv_des4;
    @BindView(R.id.atv_title5)
    AppCompatTextView atv_title5;
    @BindView(R.id.atv_des5)
    AppCompatTextView atv_des5;
    @BindView(R.id.atv_title6)
    AppCompatTextView atv_title6;
    @BindView(R.id.atv_des6)
    AppCompatTextView atv_des6;
    @BindView(R.id.atv_title7)
    AppCompatTextView atv_title7;
    @BindView(R.id.atv_des7)
    AppCompatTextView atv_des7;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.overView)
    View overView;

    @Override
    protected int getLayout() {
        return R.layout.act_tax;
    }

    @Override
    protected void initComToolBar() {
        // The back icon finishes the activity, and its click subscription ends at DESTROY.
        ComToolBar.setTitle(this, "税费计算器");
        ivLeft.setImageResource(R.drawable.back);
        RxView.clicks(ivLeft)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> finish());
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        // Order matters: index 0 is the second-hand fragment and index 1 the new-house one,
        // matching the tab labels 二手房 and 新房 set below.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HouseColcFragment());
        fragments.add(new NewHouseCalcFragment());
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        adapter.setFragmentList(fragments);
        viewPager.setAdapter(adapter);
        tab_bar.setTabData(new String[]{"二手房", "新房"});
        // Tab taps move the pager, and reselecting a tab does nothing.
        tab_bar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Swipes update the tab bar, which closes the loop with the listener above. The
        // subscription ends at DESTROY.
        RxViewPager.pageSelections(viewPager)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(position -> tab_bar.setCurrentTab(position));
    }

    /**
     * The overlay hides the result again.
     */
    public void onClick(View view) {
        ll_result.setVisibility(View.GONE);
        overView.setVisibility(View.GONE);
    }

    /**
     * Prices in 万元, area in square metres; the taxes are shown in 元.
     */
    public void showResult(TaxCalculateBo bo) {
        // houseTotal is in 万元 and this total is in 元, so 300 万元 becomes 3000000.
        double total = bo.houseTotal * 10000;
        // 契税: 1% up to 90㎡; above that 1.5% for the buyer's first home, 2% otherwise.
        double deed = total * (bo.houseArea <= 90 ? 0.01 : bo.buyerFirst ? 0.015 : 0.02);
        // Rows are title/value pairs in display order, and their count decides how many slots
        // show. For 契税, 120 ㎡ at 3000000 元 for a first home gives 3000000 × 0.015 = 45000 元; at 90
        // ㎡ or less it would be 30000.
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[]{"房屋总价", format(bo.houseTotal) + "万元"});
        rows.add(new String[]{"契税", format(deed) + "元"});
        if (bo.modeType == MODE_SECOND_HAND) {
            // Converted to 元 like the total. Only the gain-based terms below use it.
            double origin = bo.originPrice * 10000;
            // 增值税及附加 (5.6% of the price net of VAT): under 2 years on the whole price; later
            // only a non-ordinary house pays, on the gain.
            double vat = 0;
            // buyYear holds 1, 2 or 5, so < 2 means 不满2年. For example, 3150000 元 held under 2
            // years gives 3150000 / 1.05 × 0.056 = 168000.
            if (bo.buyYear < 2) {
                vat = total / 1.05 * 0.056;
            } else if (bo.houseType == 1) {
                // The gain is floored at 0, so a sale below the original price pays no VAT.
                vat = Math.max(0, total - origin) / 1.05 * 0.056;
            }
            // 个人所得税: none after 5 years on the seller's only home; else 1% of the price or 20%
            // of the gain.
            double income = 0;
            // Exempt only when the house is held 5 years (buyYear 5) and is the seller's only
            // home. If either condition fails, the tax applies again.
            if (bo.buyYear < 5 || !bo.sellerOnly) {
                // levyType 0 (核定征收) takes 1% of the price, and 1 (差额征收) takes 20% of the gain
                // after VAT, floored at 0. For example, a 3000000 price, a 2000000 origin and no
                // VAT give 200000.
                income = bo.levyType == 0 ? total * 0.01 : Math.max(0, total - origin - vat) * 0.2;
            }
            rows.add(new String[]{"增值税及附加", format(vat) + "元"});
            rows.add(new String[]{"个人所得税", format(income) + "元"});
            // The buyer's share is only 契税 and the seller's is VAT plus income tax. The total adds
            // all three.
            rows.add(new String[]{"买方税费", format(deed) + "元"});
            rows.add(new String[]{"卖方税费", format(vat + income) + "元"});
            rows.add(new String[]{"税费合计", format(deed + vat + income) + "元"});
        } else {
            // 维修基金: 2% of the price.
            double fund = total * 0.02;
            // For example, 3000000 元 gives 60000 of 维修基金, so with 30000 契税 (90 ㎡ or less) the 合计
            // is 90000.
            rows.add(new String[]{"维修基金", format(fund) + "元"});
            rows.add(new String[]{"合计", format(deed + fund) + "元"});
        }
        // Parallel arrays: slot i shows rows[i]. The second-hand branch makes seven rows and fills
        // every slot, while the new-house branch makes four and hides the last three.
        AppCompatTextView[] titles = {atv_title1, atv_title2, atv_title3, atv_title4, atv_title5, atv_title6, atv_title7};
        AppCompatTextView[] des = {atv_des1, atv_des2, atv_des3, atv_des4, atv_des5, atv_des6, atv_des7};
        for (int i = 0; i < titles.length; i++) {
            // Hiding the title's parent removes the whole row. The texts are cleared too, so a
            // hidden slot keeps nothing from an earlier result.
            boolean shown = i < rows.size();
            ((View) titles[i].getParent()).setVisibility(shown ? View.VISIBLE : View.GONE);
            titles[i].setText(shown ? rows.get(i)[0] : "");
            des[i].setText(shown ? rows.get(i)[1] : "");
        }
        // Shown only after every slot is filled, together with overView, which onClick hides
        // again.
        ll_result.setVisibility(View.VISIBLE);
        overView.setVisibility(View.VISIBLE);
    }
}
