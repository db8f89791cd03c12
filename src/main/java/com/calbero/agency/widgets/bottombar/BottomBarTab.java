/*
 * Builds its icon and title views in code, stacked and centred. All colouring goes through
 * setSelected, so one call keeps the icon tint, the text colour and the view's selected state in
 * step.
 */
package com.calbero.agency.widgets.bottombar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of the bottom bar: an icon over a title, both tinted while the tab is selected.
 */
public class BottomBarTab extends LinearLayout {

    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#3f7fd9");

    private ImageView mIcon;
    private TextView mTitle;

    public BottomBarTab(Context context, AttributeSet attrs) {
        // Inflating from XML gives a tab with no icon and a null title; the attributes are not
        // read.
        this(context, 0, null);
    }

    public BottomBarTab(Context context, @DrawableRes int icon, CharSequence title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int p = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(0, p, 0, p);
        mIcon = new AppCompatImageView(context);
        // A resource id of 0 leaves the icon empty.
        if (icon != 0) mIcon.setImageResource(icon);
        // The icon is a 24dp square, and the column has 4dp of padding above and below.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(mIcon, new LayoutParams(size, size));
        mTitle = new AppCompatTextView(context);
        mTitle.setText(title);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Applies the unselected grey to both views from the start.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int color = selected ? COLOR_SELECTED : COLOR_NORMAL;
        // The tint is applied through ImageViewCompat as a single-colour list, so the icon takes
        // the tab colour in every state.
        ImageViewCompat.setImageTintList(mIcon, ColorStateList.valueOf(color));
        mTitle.setTextColor(color);
    }
}
