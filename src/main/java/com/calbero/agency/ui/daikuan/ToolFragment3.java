/*
 * Collects a combined loan, made of a provident fund part and a commercial part, and passes both
 * in one LoanCalculateBo to the hosting ToolActivity's showResult, which adds the two repayments
 * together. No house total is taken here, so showResult uses the two typed amounts as they are.
 * The first-home toggle sets both the commercial rate multiple and the flag for the fund rate, so
 * one choice moves both rates.
 */
package com.calbero.agency.ui.daikuan;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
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
 * 组合贷款 tab: a provident fund part and a commercial part over the same term.
 */
public class ToolFragment3 extends SimpleFragment {

    @BindView(R.id.aet_fund)
    AppCompatEditText aet_fund;
    @BindView(R.id.aet_business)
    AppCompatEditText aet_business;
    @BindView(R.id.aet_year)
    AppCompatEditText aet_year;
    @BindView(R.id.aet_loan_rate)
    AppCompatEditText aet_loan_rate;
    @BindView(R.id.aet_times)
    AppCompatEditText aet_times;
    @BindView(R.id.rl_loan_type)
    RelativeLayout rl_loan_type;
    @BindView(R.id.atv_loan_type)
    AppCompatTextView atv_loan_type;
    @BindView(R.id.atv_yes_no)
    AppCompatTextView atv_yes_no;
    @BindView(R.id.atv_latest_rate)
    AppCompatTextView atv_latest_rate;
    @BindView(R.id.atv_tips_business)
    AppCompatTextView atv_tips_business;
    @BindView(R.id.atv_tips_fund)
    AppCompatTextView atv_tips_fund;
    @BindView(R.id.sc_first)
    ToggleButton sc_first;
    @BindView(R.id.btn_calc)
    TextView btn_calc;

    private int loanType;
    /**
     * Written by the toggle listener and read by calc for the fund rate.
     */
    private boolean firstHome;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_tool3;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initEventAndData() {
        atv_latest_rate.setText("最新基准利率" + ToolActivity.format(ToolActivity.BUSINESS_RATE) + "%");
        aet_loan_rate.setText(String.valueOf(ToolActivity.BUSINESS_RATE));
        atv_tips_business.setText("商贷利率 = 基准利率 × 倍数");
        atv_tips_fund.setText("公积金利率：5年以上" + ToolActivity.format(ToolActivity.FUND_RATE) + "%，5年及以下"
                + ToolActivity.format(ToolActivity.FUND_RATE_SHORT) + "%，二套房上浮10%");
        atv_loan_type.setText(ToolActivity.LOAN_TYPES[loanType]);
        sc_first.setOnToggleChanged(on -> {
            firstHome = on;
            atv_yes_no.setText(on ? "是" : "否");
            // A second home gets multiple 1.1 on the commercial part; the fund part's raise comes
            // from fundRate instead.
            aet_times.setText(on ? "1.0" : "1.1");
        });
        sc_first.toggleOn();
        RxView.clicks(btn_calc)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(o -> calc());
    }

    public void onClick(View view) {
        if (view.getId() == R.id.rl_loan_type) {
            ToolActivity.pick(mContext, ToolActivity.LOAN_TYPES, atv_loan_type, which -> loanType = which);
        }
    }

    /**
     * Both parts must be positive, so a combined loan with one part left empty stops here with a
     * toast. Fields are checked top to bottom, and only the first bad one is reported.
     */
    private void calc() {
        Double fund = ToolActivity.readPositive(aet_fund, "公积金贷款金额");
        if (fund == null) return;
        Double business = ToolActivity.readPositive(aet_business, "商业贷款金额");
        if (business == null) return;
        Double year = ToolActivity.readPositive(aet_year, "贷款年限");
        if (year == null) return;
        Double rate = ToolActivity.readPositive(aet_loan_rate, "贷款利率");
        if (rate == null) return;
        Double times = ToolActivity.readPositive(aet_times, "利率倍数");
        if (times == null) return;
        LoanCalculateBo bo = new LoanCalculateBo();
        bo.modeType = ToolActivity.MODE_COMBINED;
        bo.loanType = loanType;
        bo.fundPrice = fund;
        bo.businessPrice = business;
        // Both parts share this term: 20 years gives 240 months.
        bo.month = (int) Math.round(year * 12);
        // For 20 years as a first home, the fund part gets 3.25, while 4.9 at multiple 1.0 gives
        // the commercial part 4.9.
        bo.fundRate = ToolActivity.fundRate(year, firstHome);
        bo.businessRate = rate * times;
        ((ToolActivity) mActivity).showResult(bo);
    }
}
