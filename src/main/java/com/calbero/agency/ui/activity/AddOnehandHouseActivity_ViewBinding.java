package com.calbero.agency.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.CheckValidEditText;

/**
 * Binds its 2 views when built; a missing id or a view of another type fails at bind time.
 */
public class AddOnehandHouseActivity_ViewBinding<T extends AddOnehandHouseActivity> implements Unbinder {
    protected T target;

    public AddOnehandHouseActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.etAddress = finder.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", CheckValidEditText.class);
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_addhouse_img, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first one already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.etAddress = null;
        target.mRecyclerView = null;
        this.target = null;
    }
}
