/*
 * Fills the tab and pager fields of SelectHouseDanActivity on construction and clears them on
 * unbind.
 */
package com.calbero.agency.ui.activity;

import android.support.design.widget.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.NoScroolViewPager;

public class SelectHouseDanActivity_ViewBinding<T extends SelectHouseDanActivity> implements Unbinder {
  protected T target;

  public SelectHouseDanActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when tab_house_dan or vp_house_dan is absent or of another
    // type.
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tab_house_dan, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_house_dan, "field 'mViewPager'", NoScroolViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
