/*
 * Compound LinearLayout that inflates view_count_info and shows two number-and-label pairs, left
 * and right, each with its own text and color. The XML constructor reads texts and colors from
 * styleable attributes before calling init, so init can apply them to the four TextViews. The
 * one-argument constructor keeps the default colors and null texts. Each setter stores the value
 * in its field and then pushes it to the matching TextView; the getters return the stored field.
 */
package com.calbero.agency.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbero.agency.R;

public class CountInfoView extends LinearLayout {

    /**
     * These defaults also serve as the fallbacks passed to ta.getColor in the XML constructor.
     */
    private int colorLeftNum = Color.parseColor("#FF634D");
    private int colorLeftText = Color.parseColor("#888888");
    private int colorRightNum = Color.parseColor("#333333");
    private int colorRightText = Color.parseColor("#888888");

    private String strLeftNum;
    private String strLeftText;
    private String strRightNum;
    private String strRightText;

    private TextView tvLeftNum;
    private TextView tvLeftText;
    private TextView tvRightNum;
    private TextView tvRightText;

    public CountInfoView(Context context) {
        super(context);
        init(context);

    }

    public CountInfoView(Context context, AttributeSet attrs){
        super(context, attrs);
        // Attributes are read by raw index in the R.styleable.CountInfoView array: in this code, 0
        // and 1 are the left number text and color, 2 and 3 the left label, 4 and 5 the right
        // number, and 6 and 7 the right label.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CountInfoView);

        colorLeftNum = ta.getColor(1, Color.parseColor("#FF634D"));
        colorLeftText = ta.getColor(3, Color.parseColor("#888888"));
        colorRightNum = ta.getColor(5, Color.parseColor("#333333"));
        colorRightText = ta.getColor(7, Color.parseColor("#888888"));

        // getString returns null for an attribute missing from the XML, and the TextView then
        // shows no text.
        strLeftNum = ta.getString(0);
        strLeftText = ta.getString(2);
        strRightNum = ta.getString(4);
        strRightText = ta.getString(6);

        // init runs after the fields are filled so the inflated views get these values. recycle
        // comes last, and the TypedArray must not be used after it.
        init(context);
        ta.recycle();
    }

    private void init(Context context) {
        // Inflating with this as the root attaches the layout's children to this view and returns
        // this view, so findViewById searches the new children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_count_info, this);
        tvLeftNum = (TextView)view.findViewById(R.id.tv_countinfo_leftnum);
        tvLeftText = (TextView)view.findViewById(R.id.tv_countinfo_lefttext);
        tvRightNum = (TextView)view.findViewById(R.id.tv_countinfo_rightnum);
        tvRightText = (TextView)view.findViewById(R.id.tv_countinfo_righttext);
        tvLeftNum.setText(strLeftNum);
        tvLeftText.setText(strLeftText);
        tvRightNum.setText(strRightNum);
        tvRightText.setText(strRightText);
        tvLeftNum.setTextColor(colorLeftNum);
        tvLeftText.setTextColor(colorLeftText);
        tvRightNum.setTextColor(colorRightNum);
        tvRightText.setTextColor(colorRightText);
    }

    /**
     * Returns the stored field, which can differ from the TextView's text only if the TextView is
     * changed directly.
     */
    public String getStrRightText() {
        return strRightText;
    }

    public void setStrRightText(String strRightText) {
        this.strRightText = strRightText;
        tvRightText.setText(strRightText);
    }

    public int getColorLeftNum() {
        return colorLeftNum;
    }

    public void setColorLeftNum(int colorLeftNum) {
        this.colorLeftNum = colorLeftNum;
        tvLeftNum.setTextColor(colorLeftNum);
    }

    public int getColorLeftText() {
        return colorLeftText;
    }

    public void setColorLeftText(int colorLeftText) {
        this.colorLeftText = colorLeftText;
        tvLeftText.setTextColor(colorLeftText);
    }

    public int getColorRightNum() {
        return colorRightNum;
    }

    public void setColorRightNum(int colorRightNum) {
        this.colorRightNum = colorRightNum;
        tvRightNum.setTextColor(colorRightNum);
    }

    public int getColorRightText() {
        return colorRightText;
    }

    public void setColorRightText(int colorRightText) {
        this.colorRightText = colorRightText;
        tvRightText.setTextColor(colorRightText);
    }

    public String getStrLeftNum() {
        return strLeftNum;
    }

    public void setLeftNum(String strLeftNum) {
        this.strLeftNum = strLeftNum;
        tvLeftNum.setText(strLeftNum);
    }

    public void setLeftNum(int intLeftNum) {
        // The int overload stores the decimal string, for example 42 becomes "42", so
        // getStrLeftNum returns text either way.
        this.strLeftNum = String.valueOf(intLeftNum);
        tvLeftNum.setText(strLeftNum);
    }

    public String getStrLeftText() {
        return strLeftText;
    }

    public void setStrLeftText(String strLeftText) {
        this.strLeftText = strLeftText;
        tvLeftText.setText(strLeftText);
    }

    public String getStrRightNum() {
        return strRightNum;
    }

    public void setRightNum(String strRightNum) {
        this.strRightNum = strRightNum;
        tvRightNum.setText(strRightNum);
    }

    public void setRightNum(int intRightNum) {
        // As with the left number, an int is stored as its string form before display.
        this.strRightNum = String.valueOf(intRightNum);
        tvRightNum.setText(strRightNum);
    }
}
