package com.calbero.agency.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

/**
 * Binds its 3 views when built; a missing id or a view of another type fails at bind time.
 */
public class HouseBrowseHistroyActivity_ViewBinding<T extends HouseBrowseHistroyActivity> implements Unbinder {
    protected T target;

    public HouseBrowseHistroyActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mIvBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first one already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mIvBack = null;
        this.target = null;
    }
}
