package com.calbero.agency.ui.yuekan;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SwipeRecyclerView;

/**
 * Binds its single view when built; a missing id or a view of another type fails at bind time.
 */
public class YuekanFragment_ViewBinding<T extends YuekanFragment> implements Unbinder {
    protected T target;

    public YuekanFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_yuekan, "field 'mRecyclerView'", SwipeRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first one already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRecyclerView = null;
        this.target = null;
    }
}
