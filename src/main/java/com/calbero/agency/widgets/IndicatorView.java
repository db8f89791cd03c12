/*
 * Draws one dot per adapter page of the attached ViewPager. It reads the page count and the
 * current item afresh on every draw, so the only state it keeps is the pager reference, and the
 * page-change listener just triggers a redraw. Nothing is drawn until setViewPager has been given
 * a pager that has an adapter.
 */
package com.calbero.agency.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a ViewPager, one per page, with the current page's dot filled.
 */
public class IndicatorView extends View {

    private ViewPager mViewPager;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 4dp in pixels, for example 8px at density 2.
        mRadius = 4 * getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for one dot's diameter plus the vertical padding.
        int h = (int) (mRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mViewPager == null || mViewPager.getAdapter() == null) return;
        int count = mViewPager.getAdapter().getCount();
        float gap = mRadius * 3;
        // Centres the row of dot centres, spaced one gap apart: a width of 300, 3 pages and an 8px
        // radius give a gap of 24 and centres at 126, 150 and 174.
        float x = (getWidth() - (count - 1) * gap) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == mViewPager.getCurrentItem() ? Color.parseColor("#3f7fd9") : Color.LTGRAY);
            canvas.drawCircle(x + i * gap, y, mRadius, mPaint);
        }
    }
}
