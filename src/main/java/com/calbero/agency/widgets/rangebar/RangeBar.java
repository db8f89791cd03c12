/*
 * Converts between tick indices and x positions, draws the bar, and maps touches to tick indices.
 * Tick positions come from startX and tickGap, so xOf and indexAt are inverse mappings over the
 * padded width, and both onDraw and onTouchEvent go through them. Every index change goes through
 * setIndices, which redraws and tells the listener only when a value differs. A drag keeps its
 * thumb in mDragging from the down event until up or cancel.
 */
package com.calbero.agency.widgets.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Bar of evenly spaced ticks with two thumbs that snap to ticks; reports the thumbs' tick indices
 * whenever they change, by drag or by setThumbIndices.
 */
public class RangeBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thumb radius, 10dp in pixels; it also insets the end ticks so a thumb at either end is drawn
     * whole.
     */
    private final float mRadius;
    private int mTickCount = 2;
    private int mLeftIndex = 0;
    /**
     * Defaults match setTickCount(2): two ticks with a thumb on each.
     */
    private int mRightIndex = 1;
    /** 0 none, 1 left, 2 right. */
    private int mDragging;
    private OnRangeBarChangeListener mListener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 10 * getResources().getDisplayMetrics().density;
    }

    /** Resets the thumbs to both ends. Counts under 2 are ignored. */
    public void setTickCount(int tickCount) {
        if (tickCount < 2) return;
        mTickCount = tickCount;
        setIndices(0, tickCount - 1);
    }

    /** Indices outside 0..tickCount-1, or left above right, leave the thumbs where they are. */
    public void setThumbIndices(int leftThumbIndex, int rightThumbIndex) {
        if (leftThumbIndex < 0 || rightThumbIndex >= mTickCount || leftThumbIndex > rightThumbIndex) return;
        setIndices(leftThumbIndex, rightThumbIndex);
    }

    public int getLeftIndex() {
        return mLeftIndex;
    }

    public int getRightIndex() {
        return mRightIndex;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        mListener = listener;
    }

    private void setIndices(int left, int right) {
        // Redrawing always happens, but the listener hears only real changes, so a drag that stays
        // on one tick makes no callback.
        boolean changed = left != mLeftIndex || right != mRightIndex;
        mLeftIndex = left;
        mRightIndex = right;
        invalidate();
        if (changed && mListener != null) mListener.onIndexChangeListener(this, left, right);
    }

    private float startX() {
        return getPaddingLeft() + mRadius;
    }

    private float tickGap() {
        // The span between the end ticks' centres is split into mTickCount-1 gaps; setTickCount
        // keeps the count at 2 or more, so the divisor is never zero. With width 300, no padding
        // and radius 20, three ticks give (300-20-20)/2 = 130.
        return (getWidth() - getPaddingRight() - mRadius - startX()) / (mTickCount - 1);
    }

    private float xOf(int index) {
        return startX() + index * tickGap();
    }

    private int indexAt(float x) {
        // Rounds to the nearest tick, then clamps so a touch past either end takes the end tick;
        // with start 20 and gap 130, x=100 gives round(0.615) = 1.
        int i = Math.round((x - startX()) / tickGap());
        return Math.max(0, Math.min(mTickCount - 1, i));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is three thumb radii plus vertical padding, and resolveSize lets the parent
        // cap it.
        int h = (int) (mRadius * 3) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float d = getResources().getDisplayMetrics().density;
        mPaint.setStrokeWidth(2 * d);
        mPaint.setColor(Color.LTGRAY);
        // The grey track and tick marks are drawn first, so the blue selected segment and thumbs
        // paint over them.
        canvas.drawLine(xOf(0), y, xOf(mTickCount - 1), y, mPaint);
        for (int i = 0; i < mTickCount; i++) canvas.drawLine(xOf(i), y - 3 * d, xOf(i), y + 3 * d, mPaint);
        mPaint.setColor(Color.parseColor("#3f7fd9"));
        canvas.drawLine(xOf(mLeftIndex), y, xOf(mRightIndex), y, mPaint);
        canvas.drawCircle(xOf(mLeftIndex), y, mRadius, mPaint);
        canvas.drawCircle(xOf(mRightIndex), y, mRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false, so its touches go elsewhere.
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(x - xOf(mLeftIndex)), toRight = Math.abs(x - xOf(mRightIndex));
                // Thumbs on one tick: the one that can move toward the touch is taken.
                mDragging = toLeft < toRight || (toLeft == toRight && x < xOf(mLeftIndex)) ? 1 : 2;
                // This stops a scrolling parent from taking the drag away midway.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int index = indexAt(x);
                // Each thumb is clamped at the other's index, so left never passes right;
                // ACTION_UP applies the final position before the drag ends.
                if (mDragging == 1) setIndices(Math.min(index, mRightIndex), mRightIndex);
                else if (mDragging == 2) setIndices(mLeftIndex, Math.max(index, mLeftIndex));
                if (event.getAction() == MotionEvent.ACTION_UP) mDragging = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnRangeBarChangeListener {
        void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);
    }
}
