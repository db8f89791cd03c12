/*
 * Collects a second-hand sale for the tax calculator. Three pickers set houseType, levyType and
 * buyYear, two toggles set sellerOnly and buyerFirst, and the area and unit price fields keep a
 * live total. Pressing the button checks the inputs, packs them with those choices into a
 * TaxCalculateBo and passes it to the hosting TaxActivity's showResult. showOriginal ties the
 * original-price row to the pickers, and calc reads that row's visibility to decide whether the
 * original price is required, so the two must stay in step.
 */
package com.calbero.agency.ui.tax;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleFragment;
import com.calbero.agency.model.entity.TaxCalculateBo;
import com.calbero.agency.ui.daikuan.ToolActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.Observable;

/**
 * 二手房 tab: house type, levy type and years held pick the seller's taxes; the original price
 * is asked for only where a gain is taxed.
 */
public class HouseColcFragment extends SimpleFragment {

    /**
     * A pick's index becomes houseType or levyType, and index 1 is the value that showOriginal and
     * TaxActivity test for.
     */
    private static final String[] HOUSE_TYPES = {"普通住宅", "非普通住宅"};
    private static final String[] LEVY_TYPES = {"核定征收（总价1%）", "差额征收（差额20%）"};
    /**
     * BUY_YEARS and YEARS run in parallel: picking label i stores YEARS[i]. So 不满2年 gives 1,
     * 满2年不满5年 gives 2 and 满5年 gives 5, and TaxActivity compares these against 2 and 5.
     */
    private static final String[] BUY_YEARS = {"不满2年", "满2年不满5年", "满5年"};
    private static final int[] YEARS = {1, 2, 5};

    @BindView(R.id.rl_house_type)
    RelativeLayout rl_house_type;
    @BindView(R.id.rl_levy_type)
    RelativeLayout rl_levy_type;
    @BindView(R.id.rl_buy_years)
    RelativeLayout rl_buy_years;
    @BindView(R.id.rl_house_original)
    RelativeLayout rl_house_original;
    @BindView(R.id.aet_house_area)
    AppCompatEditText aet_house_area;
    @BindView(R.id.aet_house_unit_price)
    AppCompatEditText aet_house_unit_price;
    @BindView(R.id.aet_house_total)
    TextView aet_house_total;
    @BindView(R.id.aet_house_original)
    AppCompatEditText aet_house_original;
    @BindView(R.id.atv_house_type)
    AppCompatTextView atv_house_type;
    @BindView(R.id.atv_levy_type)
    AppCompatTextView atv_levy_type;
    @BindView(R.id.atv_buy_years)
    AppCompatTextView atv_buy_years;
    @BindView(R.id.atv_buy_yes_no)
    AppCompatTextView atv_buy_yes_no;
    @BindView(R.id.atv_sale_yes_no)
    AppCompatTextView atv_sale_yes_no;
    @BindView(R.id.sc_seller_only)
    ToggleButton sc_seller_only;
    @BindView(R.id.sc_buyer_first)
    ToggleButton sc_buyer_first;
    @BindView(R.id.btn_tax_fragment)
    TextView btn_tax_fragment;

    private int houseType;
    private int levyType;
    /**
     * Starts as YEARS[0] to match the BUY_YEARS[0] label that initEventAndData shows.
     */
    private int buyYear = YEARS[0];
    private boolean sellerOnly;
    private boolean buyerFirst;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_house_calc;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initEventAndData() {
        // Labels come from the current indexes, both 0 on a fresh fragment, so text and state
        // agree before any pick.
        atv_house_type.setText(HOUSE_TYPES[houseType]);
        atv_levy_type.setText(LEVY_TYPES[levyType]);
        atv_buy_years.setText(BUY_YEARS[0]);
        showOriginal();
        // Both toggles start on. Each listener is set before toggleOn so the starting state can
        // reach the field and its 是/否 label.
        sc_seller_only.setOnToggleChanged(on -> {
            sellerOnly = on;
            atv_sale_yes_no.setText(on ? "是" : "否");
        });
        sc_seller_only.toggleOn();
        sc_buyer_first.setOnToggleChanged(on -> {
            buyerFirst = on;
            atv_buy_yes_no.setText(on ? "是" : "否");
        });
        sc_buyer_first.toggleOn();
        // 房屋总价 follows area × unit price.
        Observable.merge(RxTextView.textChanges(aet_house_area), RxTextView.textChanges(aet_house_unit_price))
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(text -> aet_house_total.setText(ToolActivity.format(total())));
        // Both subscriptions end at DESTROY_VIEW, so neither writes to views of a destroyed
        // layout. A button click runs calc.
        RxView.clicks(btn_tax_fragment)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(o -> calc());
    }

    /**
     * Opens a picker for the tapped row. Only the house and levy pickers call showOriginal, since
     * years held doesn't decide whether the original price is asked for. Other ids have no effect.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_house_type:
                ToolActivity.pick(mContext, HOUSE_TYPES, atv_house_type, which -> {
                    houseType = which;
                    showOriginal();
                });
                break;
            case R.id.rl_levy_type:
                ToolActivity.pick(mContext, LEVY_TYPES, atv_levy_type, which -> {
                    levyType = which;
                    showOriginal();
                });
                break;
            case R.id.rl_buy_years:
                ToolActivity.pick(mContext, BUY_YEARS, atv_buy_years, which -> buyYear = YEARS[which]);
                break;
        }
    }

    /**
     * The original price counts only for 差额征收 and for a non-ordinary house.
     */
    private void showOriginal() {
        // For example, an ordinary house (0) with 核定征收 (0) hides the row, and either index at 1
        // shows it.
        rl_house_original.setVisibility(levyType == 1 || houseType == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Total in 万元 from the area (㎡) and the unit price (元/㎡); 0 while either is missing.
     */
    private double total() {
        // Feeds the live total, so a blank or partial entry such as "" or "." hits
        // NumberFormatException and shows 0 instead of throwing. For example, 100 ㎡ at 30000 元/㎡
        // gives 3000000 / 10000 = 300 万元.
        try {
            return Double.parseDouble(aet_house_area.getText().toString())
                    * Double.parseDouble(aet_house_unit_price.getText().toString()) / 10000;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Stops at the first field for which readPositive returns null. Nothing reaches TaxActivity
     * until the area, the unit price and, when shown, the original price all pass.
     */
    private void calc() {
        Double area = ToolActivity.readPositive(aet_house_area, "房屋面积");
        if (area == null) return;
        Double unitPrice = ToolActivity.readPositive(aet_house_unit_price, "房屋单价");
        if (unitPrice == null) return;
        TaxCalculateBo bo = new TaxCalculateBo();
        // The row's visibility, set by showOriginal, decides whether the original price is
        // required. When the row is hidden, originPrice is left unset here.
        if (rl_house_original.getVisibility() == View.VISIBLE) {
            Double origin = ToolActivity.readPositive(aet_house_original, "房屋原价");
            if (origin == null) return;
            bo.originPrice = origin;
        }
        bo.modeType = TaxActivity.MODE_SECOND_HAND;
        bo.houseArea = area;
        bo.houseUnitPrice = unitPrice;
        // Recomputed from the same fields that just passed, so it equals area × unitPrice / 10000
        // in 万元, the unit showResult expects.
        bo.houseTotal = total();
        bo.houseType = houseType;
        bo.levyType = levyType;
        bo.buyYear = buyYear;
        bo.sellerOnly = sellerOnly;
        bo.buyerFirst = buyerFirst;
        ((TaxActivity) mActivity).showResult(bo);
    }
}
