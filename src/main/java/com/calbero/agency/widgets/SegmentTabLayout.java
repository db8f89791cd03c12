package com.calbero.agency.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

/**
 * CommonTabLayout drawn as a segmented control: an outlined box whose current segment is filled.
 */
public class SegmentTabLayout extends CommonTabLayout {

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int blue = Color.parseColor("#3f7fd9");
        float d = getResources().getDisplayMetrics().density;
        GradientDrawable box = new GradientDrawable();
        box.setCornerRadius(4 * d);
        box.setStroke((int) Math.max(1, d), Color.WHITE);
        setBackground(box);
        setSelectedTabIndicatorGravity(INDICATOR_GRAVITY_STRETCH);
        // it sits on the blue title bars: white segments, the current one filled white
        setTabTextColors(Color.WHITE, blue);
        setSelectedTabIndicatorColor(Color.WHITE);
    }
}
