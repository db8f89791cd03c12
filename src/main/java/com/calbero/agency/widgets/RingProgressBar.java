/*
 * Draws a grey full-circle track, then a coloured arc over it that sweeps the stored percentage of
 * 360 degrees. The setters store a value and invalidate, and onDraw recomputes the ring bounds
 * from the current size each time.
 */
package com.calbero.agency.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top by progress percent (0-100; more draws a full ring).
 */
public class RingProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;
    private int mRingColor = Color.parseColor("#eeeeee");
    private int mProgressColor = Color.parseColor("#3f7fd9");

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(5 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100 so the sweep stays within one turn.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setRingProgressColor(int color) {
        mProgressColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // The circle uses the shorter side, centred, and is inset by half the stroke width so the
        // stroke is not clipped: a 100x60 view with a 10px stroke gives an oval from (25,5) to
        // (75,55).
        float left = (getWidth() - size) / 2 + half, top = (getHeight() - size) / 2 + half;
        mOval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        mPaint.setColor(mRingColor);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(mProgressColor);
        // Starts at the top (-90 degrees), so 25 percent sweeps 90 degrees clockwise.
        canvas.drawArc(mOval, -90, 360f * mProgress / 100, false, mPaint);
    }
}
