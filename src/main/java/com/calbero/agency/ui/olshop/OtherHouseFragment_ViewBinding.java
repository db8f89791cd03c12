/*
 * Finds the fragment's tab bar and pager in the given source when built, and sets both fields back
 * to null on unbind.
 */
package com.calbero.agency.ui.olshop;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

public class OtherHouseFragment_ViewBinding<T extends OtherHouseFragment> implements Unbinder {
  protected T target;

  public OtherHouseFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required, so a missing id or a view of the wrong type fails at bind time.
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tablayout_my_reommand, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager_my_reommand, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
