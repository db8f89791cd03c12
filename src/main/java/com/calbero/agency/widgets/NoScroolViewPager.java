/*
 * Both touch hooks return false, so the pager neither takes touches from its children nor reacts
 * to drags, and every setCurrentItem(int) jumps to the page without the slide animation.
 */
package com.calbero.agency.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that ignores swipes; pages change only through setCurrentItem.
 */
public class NoScroolViewPager extends ViewPager {

    public NoScroolViewPager(Context context) {
        super(context);
    }

    public NoScroolViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Delegates to the two-argument form with smoothScroll set to false.
        super.setCurrentItem(item, false);
    }
}
