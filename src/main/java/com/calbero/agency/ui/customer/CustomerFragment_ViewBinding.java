/*
 * Binds CustomerFragment's four view fields by looking up each id in the source through
 * ButterKnife's Finder. The Finder requires each view to exist and to have the stated type. unbind
 * later sets the four fields to null again.
 */
package com.calbero.agency.ui.customer;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SegmentTabLayout;

public class CustomerFragment_ViewBinding<T extends CustomerFragment> implements Unbinder {
  /**
   * Held only until unbind, which sets it to null.
   */
  protected T target;

  public CustomerFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivAdd = finder.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_customer_list, "field 'mViewPager'", ViewPager.class);
    target.mTitleTab = finder.findRequiredViewAsType(source, R.id.tl_title, "field 'mTitleTab'", SegmentTabLayout.class);
    target.tvSearch = finder.findRequiredViewAsType(source, R.id.tv_customer_search, "field 'tvSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAdd = null;
    target.mViewPager = null;
    target.mTitleTab = null;
    target.tvSearch = null;

    this.target = null;
  }
}
