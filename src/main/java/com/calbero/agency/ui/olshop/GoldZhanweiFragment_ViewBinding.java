/*
 * Fills the TabLayout and ViewPager fields of GoldZhanweiFragment from the inflated views at
 * construction. unbind clears both fields and drops the fragment.
 */
package com.calbero.agency.ui.olshop;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

public class GoldZhanweiFragment_ViewBinding<T extends GoldZhanweiFragment> implements Unbinder {
  protected T target;

  public GoldZhanweiFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required, so the fragment is bound only if the layout has both ids with
    // matching view types.
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tablayout_my_reommand, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager_my_reommand, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
