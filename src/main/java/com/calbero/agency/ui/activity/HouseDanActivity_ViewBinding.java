/*
 * Looks up the tab layout and pager by id in the source and stores them in the activity's fields;
 * unbind later clears both fields and its own target reference.
 */
package com.calbero.agency.ui.activity;

import android.support.design.widget.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.NoScroolViewPager;

public class HouseDanActivity_ViewBinding<T extends HouseDanActivity> implements Unbinder {
  protected T target;

  public HouseDanActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tab_house_dan, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_house_dan, "field 'mViewPager'", NoScroolViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
