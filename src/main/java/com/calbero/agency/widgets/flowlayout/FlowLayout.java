/*
 * Measure and layout walk the visible children with the same wrapping rule, so the rows computed
 * in onMeasure match the positions set in onLayout. setTexts replaces all children with new
 * labels.
 */
package com.calbero.agency.widgets.flowlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Lays its children out left to right, starting a new row when one does not fit; setTexts fills
 * it with one small framed label per string that is not empty.
 */
public class FlowLayout extends ViewGroup {

    /**
     * 6dp, used both between tags in a row and between rows.
     */
    protected final int mGap;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (6 * getResources().getDisplayMetrics().density);
    }

    public void setTexts(String[] texts) {
        removeAllViews();
        float d = getResources().getDisplayMetrics().density;
        for (String text : texts) {
            if (text == null || text.isEmpty()) {
                continue; // nothing to frame
            }
            TextView tv = new AppCompatTextView(getContext());
            tv.setText(text);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tv.setTextColor(Color.parseColor("#5b7fae"));
            tv.setPadding((int) (5 * d), (int) (2 * d), (int) (5 * d), (int) (2 * d));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#eef3fa"));
            bg.setCornerRadius(2 * d);
            tv.setBackground(bg);
            addView(tv);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, all the children stay on one row.
        int maxLine = mode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, usedWidth = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Wraps only when the row already holds something, so a child wider than the row gets
            // a row of its own instead of leaving an empty row. With a 100px row, a 6px gap and
            // widths 40, 40 and 30, the row width grows to 40, then 86, then 122, which exceeds
            // 100, so the third child starts row two.
            if (lineWidth > 0 && lineWidth + mGap + w > maxLine) {
                // Closes the row: its tallest child plus one gap is added to the running height.
                height += lineHeight + mGap;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mGap : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last row is counted without a trailing gap; with no visible children, only the
        // padding remains.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // EXACTLY takes the given width; otherwise the width is the widest row plus padding,
        // capped at the limit under AT_MOST.
        int width = mode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        if (mode == MeasureSpec.AT_MOST) width = Math.min(width, widthSize);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // x already includes the gap after the previous child, so this test is equivalent to
            // the lineWidth check in onMeasure.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mGap;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mGap;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
