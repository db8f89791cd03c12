/*
 * Fills the activity's back icon, segmented title bar and pager from the given source when built,
 * and nulls all three on unbind.
 */
package com.calbero.agency.ui.olshop;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SegmentTabLayout;

public class OnLineShopActivity_ViewBinding<T extends OnLineShopActivity> implements Unbinder {
  protected T target;

  public OnLineShopActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here at bind time.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'ivBack'", ImageView.class);
    target.mTitleTab = finder.findRequiredViewAsType(source, R.id.tl_title, "field 'mTitleTab'", SegmentTabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_olshop, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.mTitleTab = null;
    target.mViewPager = null;

    this.target = null;
  }
}
