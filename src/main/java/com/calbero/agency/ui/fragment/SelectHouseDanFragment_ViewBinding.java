package com.calbero.agency.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.CheckStatusTextView;
import com.calbero.agency.widgets.SwipeRecyclerView;

/**
 * Binds its 2 views when built; a missing id or a view of another type fails at bind time.
 */
public class SelectHouseDanFragment_ViewBinding<T extends SelectHouseDanFragment> implements Unbinder {
    protected T target;

    public SelectHouseDanFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_houselist, "field 'mRecyclerView'", SwipeRecyclerView.class);
        target.tvSure = finder.findRequiredViewAsType(source, R.id.tv_add_fangdan_sure, "field 'tvSure'", CheckStatusTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first one already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRecyclerView = null;
        target.tvSure = null;
        this.target = null;
    }
}
