/*
 * Looks up the tab layout and view pager of a CustomerRecordFragment by id and type, and fills its
 * fields with them. unbind sets those fields back to null.
 */
package com.calbero.agency.ui.customer;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

public class CustomerRecordFragment_ViewBinding<T extends CustomerRecordFragment> implements Unbinder {
  protected T target;

  public CustomerRecordFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTab = finder.findRequiredViewAsType(source, R.id.tab_customer, "field 'mTab'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_customer, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end of unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTab = null;
    target.mViewPager = null;

    this.target = null;
  }
}
