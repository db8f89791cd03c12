/*
 * Collects the area and unit price of a new house. On a button press it sends a TaxCalculateBo in
 * MODE_NEW_HOUSE to the hosting TaxActivity's showResult, which then adds 契税 and 维修基金.
 */
package com.calbero.agency.ui.tax;

import android.support.v7.widget.AppCompatEditText;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleFragment;
import com.calbero.agency.model.entity.TaxCalculateBo;
import com.calbero.agency.ui.daikuan.ToolActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * 新房 tab: the taxes follow from the area and the unit price; the buyer counts as buying a first
 * home.
 */
public class NewHouseCalcFragment extends SimpleFragment {

    @BindView(R.id.aet_house_area)
    AppCompatEditText aet_house_area;
    @BindView(R.id.aet_house_unit_price)
    AppCompatEditText aet_house_unit_price;
    @BindView(R.id.btn_tax_fragment)
    TextView btn_tax_fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_new_house_calc;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initEventAndData() {
        // The click subscription ends at DESTROY_VIEW, so it never outlives the bound button.
        RxView.clicks(btn_tax_fragment)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(o -> calc());
    }

    private void calc() {
        // A null from readPositive ends the calculation, and nothing is sent.
        Double area = ToolActivity.readPositive(aet_house_area, "房屋面积");
        if (area == null) return;
        Double unitPrice = ToolActivity.readPositive(aet_house_unit_price, "房屋单价");
        if (unitPrice == null) return;
        TaxCalculateBo bo = new TaxCalculateBo();
        bo.modeType = TaxActivity.MODE_NEW_HOUSE;
        bo.houseArea = area;
        bo.houseUnitPrice = unitPrice;
        // Converted to 万元 here: 90 ㎡ × 20000 元/㎡ = 1800000, and / 10000 gives 180. showResult
        // multiplies back by 10000.
        bo.houseTotal = area * unitPrice / 10000;
        // Fixed to true, so above 90 ㎡ 契税 always takes the 1.5% rate for a new house.
        bo.buyerFirst = true;
        ((TaxActivity) mActivity).showResult(bo);
    }
}
