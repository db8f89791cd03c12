/*
 * Builds a fixed, fill-width tab strip and forwards select and reselect events to an
 * OnTabSelectListener by position. A shared mSilent flag is raised around programmatic tab changes
 * so the inner OnTabSelectedListener drops the events they trigger.
 */
package com.calbero.agency.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import com.calbero.agency.inter.OnTabSelectListener;

/**
 * Tab strip of text tabs with an underline under the current one. Only taps are reported to the
 * OnTabSelectListener; setTabData and setCurrentTab change tabs silently.
 */
public class CommonTabLayout extends TabLayout {

    private OnTabSelectListener mListener;
    /**
     * True only while setTabData or setCurrentTab is running; TabLayout fires its selection
     * callbacks inside those calls.
     */
    private boolean mSilent;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_FIXED);
        setTabGravity(GRAVITY_FILL);
        setTabTextColors(Color.parseColor("#666666"), Color.parseColor("#3f7fd9"));
        setSelectedTabIndicatorColor(Color.parseColor("#3f7fd9"));
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if (!mSilent && mListener != null) mListener.onTabSelect(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
                if (!mSilent && mListener != null) mListener.onTabReselect(tab.getPosition());
            }
        });
    }

    public void setTabData(String[] titles) {
        mSilent = true;
        removeAllTabs();
        // Adding the first tab selects it automatically, which would otherwise reach the listener
        // as a select of position 0.
        for (String title : titles) addTab(newTab().setText(title));
        mSilent = false;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int position) {
        Tab tab = getTabAt(position);
        // Out-of-range positions are ignored. Selecting the tab that is already current raises a
        // reselect, which is also muted here.
        if (tab == null) return;
        mSilent = true;
        tab.select();
        mSilent = false;
    }
}
