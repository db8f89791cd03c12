package com.calbero.agency.ui.activity.downloadedrecords;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

/**
 * Binds its single view when built; a missing id or a view of another type fails at bind time.
 */
public class LocalHouseRecordsActivity_ViewBinding<T extends LocalHouseRecordsActivity> implements Unbinder {
    protected T target;

    public LocalHouseRecordsActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.mRvOuter = finder.findRequiredViewAsType(source, R.id.recycler_view_outer, "field 'mRvOuter'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first one already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRvOuter = null;
        this.target = null;
    }
}
