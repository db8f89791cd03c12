package com.calbero.agency.widgets.chart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Ring chart of a loan's repayment split: principal (本金) against interest (利息), with the total
 * in the centre.
 */
public class LoanPieChart extends AbsPieChart {

    public LoanPieChart(Context context) {
        super(context);
    }

    public LoanPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoanPieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Amounts in one unit (e.g. 万元); the centre shows their sum with two decimals. */
    public void setLoanData(double principal, double interest) {
        ArrayList<Entry> values = new ArrayList<>();
        values.add(new Entry((float) principal, 0));
        values.add(new Entry((float) interest, 1));
        PieDataSet dataSet = new PieDataSet(values, "");
        dataSet.setColors(Arrays.asList(Color.parseColor("#3f7fd9"), Color.parseColor("#fc8922")));
        setData(new PieData(new ArrayList<>(Arrays.asList("本金", "利息")), dataSet));
        setCenterText("还款总额\n" + String.format("%.2f", principal + interest));
        invalidate();
    }
}
