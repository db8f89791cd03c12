/*
 * Styles itself in code as a rounded pill with white 10sp text. setBadgeCount alone decides both
 * its label and its visibility. setTargetView moves the badge onto a target view. setBadgeGravity
 * and setBadgeMargin then edit the FrameLayout.LayoutParams that the constructor gives the badge.
 */
package com.calbero.agency.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Small red count badge laid over a target view; hidden while the count is zero or less.
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int p = dp(4);
        setPadding(p, 0, p, 0);
        setMinWidth(dp(16));
        setMinHeight(dp(16));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#f44336"));
        // The corner radius is half the 16dp minimum size, so a one-digit badge is a circle and
        // wider text stretches it into a pill.
        bg.setCornerRadius(dp(8));
        setBackground(bg);
        // These FrameLayout params travel with the badge when a FrameLayout adds it without
        // params, placing it at the top end. setBadgeGravity and setBadgeMargin cast to this type.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        setBadgeCount(0);
    }

    private int dp(float v) {
        // Rounds to the nearest pixel. Example: 4dp at density 2.75 gives 11.0, and adding 0.5
        // truncates to 11.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setBadgeCount(int count) {
        // Counts above 99 collapse to "99+" so the badge stays narrow: 150 shows "99+" and 7 shows
        // "7".
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void setBadgeGravity(int gravity) {
        // Relies on the FrameLayout.LayoutParams set in the constructor still being in place.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.gravity = gravity;
        setLayoutParams(lp);
    }

    /** Margin in dp on every side. */
    public void setBadgeMargin(int dipMargin) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        int m = dp(dipMargin);
        lp.setMargins(m, m, m, m);
        setLayoutParams(lp);
    }

    /**
     * Puts the badge over target: a FrameLayout parent takes it directly, otherwise the target is
     * wrapped in a new FrameLayout that takes the target's place and layout params.
     */
    public void setTargetView(View target) {
        // Leaving any earlier parent first lets the badge move between targets. A null target or a
        // target without a ViewGroup parent just leaves the badge detached.
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        if (target == null || !(target.getParent() instanceof ViewGroup)) return;
        ViewGroup parent = (ViewGroup) target.getParent();
        // A FrameLayout parent overlays the badge directly, positioned by the badge's gravity
        // within that parent rather than within the target.
        if (parent instanceof FrameLayout) {
            parent.addView(this);
            return;
        }
        // The index and params are read before removal so the wrapper takes exactly the target's
        // slot and size; the target then fills the wrapper.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout wrapper = new FrameLayout(getContext());
        parent.addView(wrapper, index, lp);
        wrapper.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        wrapper.addView(this);
    }
}
