/*
 * Collects provident fund loan inputs and passes them to the hosting ToolActivity's showResult,
 * marked MODE_FUND so that a house-based loan is booked as the fund part. Like the commercial tab
 * it takes either a house total with a loan ratio or a typed loan. It has no rate field: the rate
 * comes from the term and the first-home flag. The toggle, the ratio picker and the
 * repayment-method picker keep their choices in fields that calc reads on each tap.
 */
package com.calbero.agency.ui.daikuan;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleFragment;
import com.calbero.agency.model.entity.LoanCalculateBo;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.zcw.togglebutton.ToggleButton;

/**
 * 公积金贷款 tab: the loan comes from the house total and the loan ratio, or is typed in; the
 * rate follows the term and whether it is a first home.
 */
public class ToolFragment2 extends SimpleFragment {

    @BindView(R.id.rg_calc_type)
    RadioGroup rg_calc_type;
    @BindView(R.id.rl_house_total)
    RelativeLayout rl_house_total;
    @BindView(R.id.rl_ratio)
    RelativeLayout rl_ratio;
    @BindView(R.id.rl_loan_total)
    RelativeLayout rl_loan_total;
    @BindView(R.id.rl_loan_type)
    RelativeLayout rl_loan_type;
    @BindView(R.id.aet_house_total)
    AppCompatEditText aet_house_total;
    @BindView(R.id.aet_loan_total)
    AppCompatEditText aet_loan_total;
    @BindView(R.id.aet_year)
    AppCompatEditText aet_year;
    @BindView(R.id.atv_ratio)
    AppCompatTextView atv_ratio;
    @BindView(R.id.atv_loan_type)
    AppCompatTextView atv_loan_type;
    @BindView(R.id.atv_yes_no)
    AppCompatTextView atv_yes_no;
    @BindView(R.id.atv_tips)
    AppCompatTextView atv_tips;
    @BindView(R.id.sc_first)
    ToggleButton sc_first;
    @BindView(R.id.btn_calc)
    TextView btn_calc;

    /**
     * Fraction lent. The toggle sets 0.7 or 0.5 and the picker sets any tenth from 0.2 to 0.7; the
     * later one wins.
     */
    private double ratio;
    private int loanType;
    /**
     * Set only by the toggle listener; when false, fundRate raises the rate by 10%.
     */
    private boolean firstHome;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_tool2;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initEventAndData() {
        // Swaps between the house-based rows and the loan total row.
        rg_calc_type.setOnCheckedChangeListener((group, checkedId) -> {
            boolean byHouse = checkedId == R.id.rb_house_total;
            rl_house_total.setVisibility(byHouse ? View.VISIBLE : View.GONE);
            rl_ratio.setVisibility(byHouse ? View.VISIBLE : View.GONE);
            rl_loan_total.setVisibility(byHouse ? View.GONE : View.VISIBLE);
        });
        rg_calc_type.check(R.id.rb_house_total);
        atv_tips.setText("公积金利率：5年以上" + ToolActivity.format(ToolActivity.FUND_RATE) + "%，5年及以下"
                + ToolActivity.format(ToolActivity.FUND_RATE_SHORT) + "%，二套房上浮10%");
        atv_loan_type.setText(ToolActivity.LOAN_TYPES[loanType]);
        // A second home lends less and pays a higher rate.
        sc_first.setOnToggleChanged(on -> {
            firstHome = on;
            atv_yes_no.setText(on ? "是" : "否");
            ratio = on ? 0.7 : 0.5;
            atv_ratio.setText(on ? "7成" : "5成");
        });
        sc_first.toggleOn();
        RxView.clicks(btn_calc)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(o -> calc());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_ratio:
                // Index i lends (7 - i) tenths: 4成 at index 3 gives 0.4.
                ToolActivity.pick(mContext, ToolActivity.RATIOS, atv_ratio, which -> ratio = (7 - which) / 10.0);
                break;
            case R.id.rl_loan_type:
                ToolActivity.pick(mContext, ToolActivity.LOAN_TYPES, atv_loan_type, which -> loanType = which);
                break;
        }
    }

    private void calc() {
        LoanCalculateBo bo = new LoanCalculateBo();
        bo.modeType = ToolActivity.MODE_FUND;
        bo.loanType = loanType;
        if (rg_calc_type.getCheckedRadioButtonId() == R.id.rb_house_total) {
            Double total = ToolActivity.readPositive(aet_house_total, "房价总额");
            if (total == null) return;
            bo.totalPrice = total;
            bo.ratio = ratio;
        } else {
            Double loan = ToolActivity.readPositive(aet_loan_total, "贷款总额");
            if (loan == null) return;
            // A typed loan goes straight into the fund part.
            bo.fundPrice = loan;
        }
        Double year = ToolActivity.readPositive(aet_year, "贷款年限");
        if (year == null) return;
        // Rounded to whole months: 1.5 years gives 18.
        bo.month = (int) Math.round(year * 12);
        // Uses the unrounded years. 20 years for a first home gives 3.25. Exactly 5 years is not
        // over 5, so a second home gets 2.75 × 1.1 = 3.025.
        bo.fundRate = ToolActivity.fundRate(year, firstHome);
        ((ToolActivity) mActivity).showResult(bo);
    }
}
