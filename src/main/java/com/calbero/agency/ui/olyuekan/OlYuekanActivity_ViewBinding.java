/*
 * Fills the activity's TabLayout and ViewPager fields from tab_yuekan and vp_yuekan, and nulls
 * them again on unbind. findRequiredViewAsType fails if either view is missing or has the wrong
 * type, and its message names the quoted field.
 */
package com.calbero.agency.ui.olyuekan;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

public class OlYuekanActivity_ViewBinding<T extends OlYuekanActivity> implements Unbinder {
    protected T target;

    public OlYuekanActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tab_yuekan, "field \'mTabLayout\'", TabLayout.class);
        target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_yuekan, "field \'mViewPager\'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTabLayout = null;
        target.mViewPager = null;
        this.target = null;
    }
}
