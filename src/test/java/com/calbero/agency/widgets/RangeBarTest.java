/*
 * Drives a RangeBar with synthetic touches after a fixed 1000 × 100 layout, to check the tick
 * indices it reports when the right thumb is dragged.
 */
package com.calbero.agency.widgets;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calbero.agency.widgets.rangebar.RangeBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RangeBarTest {

    /**
     * Builds one event at x on the vertical middle, dispatches it and recycles it.
     */
    private static void touch(View v, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, v.getHeight() / 2f, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Dragging the right thumb to a tick reports both thumbs' indices, as the floor filter reads them. */
    @Test
    public void draggingRightThumbReportsPickedRange() {
        RangeBar bar = new RangeBar(RuntimeEnvironment.getApplication(), null);
        // Eleven ticks give ten gaps, indices 0 to 10.
        bar.setTickCount(11);
        int[] reported = {-1, -1};
        bar.setOnRangeBarChangeListener((rangeBar, left, right) -> {
            reported[0] = left;
            reported[1] = right;
        });
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 100);
        float density = bar.getResources().getDisplayMetrics().density;
        // Tick positions assume the bar is inset 10 dp at each side, with the ten gaps sharing the
        // rest.
        float start = 10 * density, gap = (1000 - 2 * start) / 10;

        // A down event at the last tick grabs the right thumb.
        touch(bar, MotionEvent.ACTION_DOWN, 1000 - start);
        touch(bar, MotionEvent.ACTION_MOVE, start + 7 * gap);
        // Released 3 px past tick 6 after passing over tick 7: the index at release, 6, is
        // reported, and the left thumb stays at 0.
        touch(bar, MotionEvent.ACTION_UP, start + 6 * gap + 3);

        assertEquals(0, reported[0]);
        assertEquals(6, reported[1]);
        assertEquals(6, bar.getRightIndex());
    }
}
