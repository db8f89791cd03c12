/*
 * Fills the tab layout and pager fields of a YuekanActivity from their layout ids when
 * constructed, and unbind sets those fields back to null.
 */
package com.calbero.agency.ui.yuekan;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

public class YuekanActivity_ViewBinding<T extends YuekanActivity> implements Unbinder {
  protected T target;

  public YuekanActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup must find a view of the stated type under its id; the quoted field name is used
    // in the error if it does not.
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tab_yuekan, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_yuekan, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of the first unbind, a second call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
