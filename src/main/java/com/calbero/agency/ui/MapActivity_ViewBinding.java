package com.calbero.agency.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Binds its 2 views when built; a missing id or a view of another type fails at bind time.
 */
public class MapActivity_ViewBinding<T extends MapActivity> implements Unbinder {
    protected T target;

    public MapActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.mLayout = finder.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mLayout'", SlidingUpPanelLayout.class);
        target.mTvDrag = finder.findRequiredViewAsType(source, R.id.tv_drag, "field 'mTvDrag'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first one already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mLayout = null;
        target.mTvDrag = null;
        this.target = null;
    }
}
