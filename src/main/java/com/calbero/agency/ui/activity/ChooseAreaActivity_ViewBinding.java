package com.calbero.agency.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

/**
 * Binds its single view when built; a missing id or a view of another type fails at bind time.
 */
public class ChooseAreaActivity_ViewBinding<T extends ChooseAreaActivity> implements Unbinder {
    protected T target;

    public ChooseAreaActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.rvArea = finder.findRequiredViewAsType(source, R.id.rv_choose_area, "field 'rvArea'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first one already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rvArea = null;
        this.target = null;
    }
}
