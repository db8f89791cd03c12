/*
 * Collects commercial-loan inputs, checks them and passes them in one LoanCalculateBo to the
 * hosting ToolActivity's showResult, which does the arithmetic. The radio group chooses between a
 * house total with a loan ratio and a typed loan, and calc reads only the fields of the chosen
 * way. The toggle and the two pickers keep ratio and loanType in fields, which calc reads at each
 * tap. The fragment must sit in a ToolActivity, since calc casts its activity to one.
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
 * 商业贷款 tab: the loan comes from the house total and the loan ratio, or is typed in; the rate
 * is the base rate times the multiple.
 */
public class ToolFragment1 extends SimpleFragment {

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
    @BindView(R.id.aet_loan_rate)
    AppCompatEditText aet_loan_rate;
    @BindView(R.id.aet_times)
    AppCompatEditText aet_times;
    @BindView(R.id.atv_ratio)
    AppCompatTextView atv_ratio;
    @BindView(R.id.atv_loan_type)
    AppCompatTextView atv_loan_type;
    @BindView(R.id.atv_yes_no)
    AppCompatTextView atv_yes_no;
    @BindView(R.id.atv_latest_rate)
    AppCompatTextView atv_latest_rate;
    @BindView(R.id.atv_tips)
    AppCompatTextView atv_tips;
    @BindView(R.id.sc_first)
    ToggleButton sc_first;
    @BindView(R.id.btn_calc)
    TextView btn_calc;

    /**
     * Fraction of the house total lent, from 0.2 to 0.7. Whichever of the toggle listener or the
     * ratio picker ran last has set it.
     */
    private double ratio;
    /**
     * Index into ToolActivity.LOAN_TYPES. It is 0 until picked, so the label starts at 等额本息.
     */
    private int loanType;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_tool1;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initEventAndData() {
        // Shows the house total and ratio rows for the house-based way, or only the loan total row
        // otherwise.
        rg_calc_type.setOnCheckedChangeListener((group, checkedId) -> {
            boolean byHouse = checkedId == R.id.rb_house_total;
            rl_house_total.setVisibility(byHouse ? View.VISIBLE : View.GONE);
            rl_ratio.setVisibility(byHouse ? View.VISIBLE : View.GONE);
            rl_loan_total.setVisibility(byHouse ? View.GONE : View.VISIBLE);
        });
        rg_calc_type.check(R.id.rb_house_total);
        atv_latest_rate.setText("最新基准利率" + ToolActivity.format(ToolActivity.BUSINESS_RATE) + "%");
        // The rate field starts at the base rate and stays editable; calc multiplies whatever it
        // holds by the multiple.
        aet_loan_rate.setText(String.valueOf(ToolActivity.BUSINESS_RATE));
        atv_tips.setText("商贷利率 = 基准利率 × 倍数");
        atv_loan_type.setText(ToolActivity.LOAN_TYPES[loanType]);
        // A second home lends less and pays a higher multiple.
        sc_first.setOnToggleChanged(on -> {
            atv_yes_no.setText(on ? "是" : "否");
            ratio = on ? 0.7 : 0.5;
            atv_ratio.setText(on ? "7成" : "5成");
            // Each toggle resets the multiple field, replacing anything typed there.
            aet_times.setText(on ? "1.0" : "1.1");
        });
        sc_first.toggleOn();
        RxView.clicks(btn_calc)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(o -> calc());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_ratio:
                // Index i lends (7 - i) tenths: index 2, 5成, gives 0.5.
                ToolActivity.pick(mContext, ToolActivity.RATIOS, atv_ratio, which -> ratio = (7 - which) / 10.0);
                break;
            case R.id.rl_loan_type:
                ToolActivity.pick(mContext, ToolActivity.LOAN_TYPES, atv_loan_type, which -> loanType = which);
                break;
        }
    }

    private void calc() {
        LoanCalculateBo bo = new LoanCalculateBo();
        bo.modeType = ToolActivity.MODE_BUSINESS;
        bo.loanType = loanType;
        // In the house-based way showResult later works out the loan as total times ratio: 100 万元
        // at 0.7 lends 70 万元 with 30 万元 down.
        if (rg_calc_type.getCheckedRadioButtonId() == R.id.rb_house_total) {
            Double total = ToolActivity.readPositive(aet_house_total, "房价总额");
            if (total == null) return;
            bo.totalPrice = total;
            bo.ratio = ratio;
        } else {
            Double loan = ToolActivity.readPositive(aet_loan_total, "贷款总额");
            if (loan == null) return;
            bo.businessPrice = loan;
        }
        // Fields are checked in order and the first bad one ends calc after its own toast, so at
        // most one toast shows per tap.
        Double year = ToolActivity.readPositive(aet_year, "贷款年限");
        if (year == null) return;
        Double rate = ToolActivity.readPositive(aet_loan_rate, "贷款利率");
        if (rate == null) return;
        Double times = ToolActivity.readPositive(aet_times, "利率倍数");
        if (times == null) return;
        // Years are rounded to whole months: 2.5 years gives 30.
        bo.month = (int) Math.round(year * 12);
        // Effective rate in percent: 4.9 at multiple 1.1 gives 5.39.
        bo.businessRate = rate * times;
        ((ToolActivity) mActivity).showResult(bo);
    }
}
