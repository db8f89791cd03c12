/*
 * Keeps its tabs in a list parallel to its child views, and the selected index is the only
 * selection state. Each tab's click listener routes back into setCurrentItem, which flips the
 * selected flags and then notifies the listener.
 */
package com.calbero.agency.widgets.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of equal-width tabs; tapping a tab (or setCurrentItem) selects it and tells the listener
 * which tab was selected before.
 */
public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
    }

    public BottomBar addItem(BottomBarTab tab) {
        int position = mTabs.size();
        // The lambda captures the index the tab had when it was added, which matches its list
        // position as long as tabs are only appended.
        tab.setOnClickListener(v -> setCurrentItem(position));
        // The first tab added starts out selected, because the current index begins at 0.
        tab.setSelected(position == mCurrentPosition);
        mTabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int position) {
        // Selecting the current tab again only reports a reselect.
        if (position == mCurrentPosition) {
            if (mListener != null) mListener.onTabReselected(position);
            return;
        }
        int pre = mCurrentPosition;
        mTabs.get(position).setSelected(true);
        mTabs.get(pre).setSelected(false);
        mCurrentPosition = position;
        if (mListener != null) {
            // onTabSelected fires before onTabUnselected is called for the previous tab.
            mListener.onTabSelected(position, pre);
            mListener.onTabUnselected(pre);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
