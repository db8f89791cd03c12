package com.calbero.agency.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SwipeRecyclerView;

/**
 * Binds its 2 views when built; a missing id or a view of another type fails at bind time.
 */
public class HouseAddFangDanActivity_ViewBinding<T extends HouseAddFangDanActivity> implements Unbinder {
    protected T target;

    public HouseAddFangDanActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_house_addfangdan, "field 'mRecyclerView'", SwipeRecyclerView.class);
        target.mTvNumSure = finder.findRequiredViewAsType(source, R.id.tv_house_add_fangdan_sure, "field 'mTvNumSure'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first one already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRecyclerView = null;
        target.mTvNumSure = null;
        this.target = null;
    }
}
