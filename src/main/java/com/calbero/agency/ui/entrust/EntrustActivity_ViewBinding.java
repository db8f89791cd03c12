/*
 * Assigns EntrustActivity's tab and pager views when constructed, and clears them on unbind.
 */
package com.calbero.agency.ui.entrust;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

public class EntrustActivity_ViewBinding<T extends EntrustActivity> implements Unbinder {
  protected T target;

  public EntrustActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has a different type.
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tab_entrust, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_entrust, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
