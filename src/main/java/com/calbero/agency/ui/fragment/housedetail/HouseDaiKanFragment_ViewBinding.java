package com.calbero.agency.ui.fragment.housedetail;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

/**
 * Binds its 2 views when built; a missing id or a view of another type fails at bind time.
 */
public class HouseDaiKanFragment_ViewBinding<T extends HouseDaiKanFragment> implements Unbinder {
    protected T target;

    public HouseDaiKanFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_house_daikan, "field 'mRecyclerView'", RecyclerView.class);
        target.mCountInfoView = finder.findRequiredViewAsType(source, R.id.countview_house_daikan, "field 'mCountInfoView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first one already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRecyclerView = null;
        target.mCountInfoView = null;
        this.target = null;
    }
}
