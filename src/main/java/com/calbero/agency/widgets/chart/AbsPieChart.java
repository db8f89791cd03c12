/*
 * A PieChart whose constructors all funnel to the three-argument form, which applies a ring style
 * and a right-side circular legend. initStyle and initLegend are protected and called from the
 * constructor, so any subclass overrides run before the subclass's own fields are initialized.
 */
package com.calbero.agency.widgets.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;

public class AbsPieChart extends PieChart {

    public AbsPieChart(Context context) {
        this(context, null);
    }

    public AbsPieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsPieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initStyle();
        initLegend();
    }

    protected void initStyle() {
        this.setDescription("");
        //设置数据为空时显示的文字
        this.setNoDataTextDescription("没有数据");
        //设置扇形图表与上下左右的间距
        this.setExtraOffsets(10f, 20f, 10f, 20f);

        //设置饼图中是否显示环状区域
        this.setDrawHoleEnabled(true);
        // 设置中间环状区域的半径
        this.setHoleRadius(75f);
        // A zero radius means no translucent ring is drawn around the hole set just above.
        this.setTransparentCircleRadius(0f);
        //设置中间是否显示可编辑text
        this.setDrawCenterText(true);
        //设置扇形上是否显示标签文字
        this.setDrawSliceText(false);
        // 设置顺时针旋转 从顶部开始
        this.setRotationAngle(-90f);
        // 设置是否能够通过拖拽改变图表的旋转度
        this.setRotationEnabled(true);
    }

    protected void initLegend() {
        //获取图例
        Legend mLegend = this.getLegend();

        //设置图例在图表右侧居中展示
        mLegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
        //设置图例图示的样式为圆形
        mLegend.setForm(Legend.LegendForm.CIRCLE);

        //图示与图示的间距
        mLegend.setXEntrySpace(5f);
        //百分比与百分比之间的间距
        mLegend.setYEntrySpace(12f);
        //设置图例的字体大小
        mLegend.setTextSize(14f);
    }
}
