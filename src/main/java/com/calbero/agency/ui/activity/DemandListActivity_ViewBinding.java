package com.calbero.agency.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

/**
 * Binds its single view when built; a missing id or a view of another type fails at bind time.
 */
public class DemandListActivity_ViewBinding<T extends DemandListActivity> implements Unbinder {
    protected T target;

    public DemandListActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.rvDemand = finder.findRequiredViewAsType(source, R.id.rv_demand, "field 'rvDemand'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first one already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rvDemand = null;
        this.target = null;
    }
}
