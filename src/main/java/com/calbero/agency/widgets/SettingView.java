/*
 * The constructor styles the view as a clickable row and keeps any left padding and drawable
 * padding the layout set. onDraw then paints the normal text and draws a chevron over the right
 * end.
 */
package com.calbero.agency.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * Settings row: its text (and an android:drawableLeft icon, if the layout gives one) on the left
 * and a "more" arrow on the right.
 */
public class SettingView extends AppCompatTextView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public SettingView(Context context) {
        this(context, null);
    }

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        setTextColor(Color.parseColor("#333333"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        setClickable(true);
        int p = (int) (15 * mDensity);
        // The 30dp right padding keeps the text from running under the chevron, which sits 15dp
        // from the right edge.
        setPadding(getPaddingLeft() == 0 ? p : getPaddingLeft(), getPaddingTop(), p * 2, getPaddingBottom());
        if (getCompoundDrawablePadding() == 0) setCompoundDrawablePadding((int) (10 * mDensity));
        mPaint.setColor(Color.GRAY);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1.5f * mDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Adding getScrollX keeps the chevron at the visible right edge even when the text content
        // is scrolled; the chevron is 4dp wide and 16dp tall, with its tip at x.
        float x = getScrollX() + getWidth() - 15 * mDensity, y = getHeight() / 2f, d = 4 * mDensity;
        canvas.drawLine(x - d, y - 2 * d, x, y, mPaint);
        canvas.drawLine(x, y, x - d, y + 2 * d, mPaint);
    }
}
