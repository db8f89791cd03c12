package com.calbero.agency.ui.daikuan;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.inter.OnTabSelectListener;
import com.calbero.agency.model.entity.LoanCalculateBo;
import com.calbero.agency.ui.adapter.FragmentAdapter;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.CommonTabLayout;
import com.calbero.agency.widgets.chart.LoanPieChart;
import com.jakewharton.rxbinding2.support.v4.view.RxViewPager;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 贷款计算器: commercial, provident fund and combined loans on three tabs. A tab hands its input
 * to showResult, which computes the repayment and shows it over the page until the overlay is
 * tapped.
 */
public class ToolActivity extends SimpleActivity {

    /** modeType: which kind of loan the tab computes. */
    static final int MODE_BUSINESS = 0;
    static final int MODE_FUND = 1;
    static final int MODE_COMBINED = 2;
    /** loanType: repayment method, index into LOAN_TYPES. */
    static final String[] LOAN_TYPES = {"等额本息", "等额本金"};
    /** Loan ratio (贷款成数) choices; choice i lends (7 - i) tenths of the house total. */
    static final String[] RATIOS = {"7成", "6成", "5成", "4成", "3成", "2成"};
    /** Latest base rates in percent. */
    static final double BUSINESS_RATE = 4.9;
    static final double FUND_RATE = 3.25;
    static final double FUND_RATE_SHORT = 2.75;

    @BindView(R.id.tab_bar)
    CommonTabLayout tab_bar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_result)
    LinearLayout ll_result;
    @BindView(R.id.loanPieChart)
    LoanPieChart loanPieChart;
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
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.overView)
    View overView;

    @Override
    protected int getLayout() {
        return R.layout.act_tool;
    }

    @Override
    protected void initComToolBar() {
        ComToolBar.setTitle(this, "贷款计算器");
        ivLeft.setImageResource(R.drawable.back);
        RxView.clicks(ivLeft)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> finish());
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ToolFragment1());
        fragments.add(new ToolFragment2());
        fragments.add(new ToolFragment3());
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        adapter.setFragmentList(fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);
        tab_bar.setTabData(new String[]{"商业贷款", "公积金贷款", "组合贷款"});
        tab_bar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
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
     * Amounts in 万元, rates in percent a year. With a house total, the loan is totalPrice * ratio
     * of the tab's kind.
     */
    public void showResult(LoanCalculateBo bo) {
        double downPayment = 0;
        if (bo.totalPrice > 0) {
            double loan = bo.totalPrice * bo.ratio;
            downPayment = bo.totalPrice - loan;
            if (bo.modeType == MODE_FUND) {
                bo.fundPrice = loan;
            } else {
                bo.businessPrice = loan;
            }
        }
        double[] business = repay(bo.businessPrice * 10000, bo.businessRate, bo.month, bo.loanType);
        double[] fund = repay(bo.fundPrice * 10000, bo.fundRate, bo.month, bo.loanType);
        double principal = bo.businessPrice + bo.fundPrice;
        double total = (business[0] + fund[0]) / 10000;

        atv_title1.setText("贷款总额");
        atv_des1.setText(format(principal) + "万元" + (downPayment > 0 ? "（首付" + format(downPayment) + "万元）" : ""));
        atv_title2.setText("还款总额");
        atv_des2.setText(format(total) + "万元");
        atv_title3.setText("支付利息");
        atv_des3.setText(format(total - principal) + "万元");
        atv_title4.setText("贷款月数");
        atv_des4.setText(bo.month + "月");
        if (bo.loanType == 0) {
            atv_title5.setText("月均还款");
            atv_des5.setText(format(business[1] + fund[1]) + "元");
        } else {
            atv_title5.setText("首月还款");
            atv_des5.setText(format(business[1] + fund[1]) + "元（每月递减" + format(business[2] + fund[2]) + "元）");
        }
        loanPieChart.setLoanData(principal, total - principal);
        ll_result.setVisibility(View.VISIBLE);
        overView.setVisibility(View.VISIBLE);
    }

    /**
     * One loan part in 元: {total repayment, first month's repayment, monthly decrease}.
     * loanType 0 is 等额本息 (equal instalments), 1 is 等额本金 (equal principal).
     */
    static double[] repay(double principal, double yearRate, int month, int loanType) {
        if (principal <= 0) {
            return new double[]{0, 0, 0};
        }
        double r = yearRate / 100 / 12;
        if (loanType == 0) {
            double pow = Math.pow(1 + r, month);
            double monthly = r == 0 ? principal / month : principal * r * pow / (pow - 1);
            return new double[]{monthly * month, monthly, 0};
        }
        double base = principal / month;
        return new double[]{principal + principal * r * (month + 1) / 2, base + principal * r, base * r};
    }

    /**
     * Provident fund rate in percent: the long or short base rate, 10% higher for a second home.
     */
    static double fundRate(double years, boolean firstHome) {
        double rate = years > 5 ? FUND_RATE : FUND_RATE_SHORT;
        return firstHome ? rate : rate * 1.1;
    }

    public static String format(double value) {
        return String.format("%.2f", value);
    }

    /**
     * Number typed into a field, or null (after a toast) when it is empty or not positive.
     */
    public static Double readPositive(TextView field, String name) {
        String text = field.getText().toString().trim();
        double value = 0;
        try {
            value = TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException ignored) {
        }
        if (value <= 0) {
            ToastUtil.shortShow("请输入" + name);
            return null;
        }
        return value;
    }

    /**
     * Lets the user pick one of the items; the choice is shown in the text view and handed on.
     */
    public static void pick(Context context, String[] items, TextView show, OnPicked onPicked) {
        new AlertDialog.Builder(context)
                .setItems(items, (dialog, which) -> {
                    show.setText(items[which]);
                    onPicked.picked(which);
                })
                .show();
    }

    public interface OnPicked {
        void picked(int which);
    }
}
