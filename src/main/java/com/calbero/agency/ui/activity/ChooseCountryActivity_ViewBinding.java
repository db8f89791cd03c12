/*
 * Binds the country screen's list, index bar, side-bar hint text and search frame from the layout
 * into fields of ChooseCountryActivity, and clears those fields again on unbind.
 */
package com.calbero.agency.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.countrylist.IndexBar.widget.IndexBar;

public class ChooseCountryActivity_ViewBinding<T extends ChooseCountryActivity> implements Unbinder {
    protected T target;

    public ChooseCountryActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails when a view id is missing from the source or its view is of
        // the wrong class, so the layout must contain all four ids with these view types.
        target.mRv = finder.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mIndexBar = finder.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
        target.mTvSideBarHint = finder.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
        target.mFlSearch = finder.findRequiredViewAsType(source, R.id.fl_search, "field 'mFlSearch'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding works once; because target is nulled at the end, a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        target.mRv = null;
        target.mIndexBar = null;
        target.mTvSideBarHint = null;
        target.mFlSearch = null;

        // Dropping the target lets this binding stop referencing the activity after unbind.
        this.target = null;
    }
}
