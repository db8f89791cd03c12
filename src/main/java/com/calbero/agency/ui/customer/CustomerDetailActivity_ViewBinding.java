/*
 * Fills CustomerDetailActivity's seven view fields from the layout and clears them on unbind. The
 * constructor looks up each id in source through Finder and casts it to the field's type; the
 * quoted field text is the description used in ButterKnife's error when a view is missing or of
 * the wrong type. unbind nulls every field and then target.
 */
package com.calbero.agency.ui.customer;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

public class CustomerDetailActivity_ViewBinding<T extends CustomerDetailActivity> implements Unbinder {
  protected T target;

  public CustomerDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.mTab = finder.findRequiredViewAsType(source, R.id.tab_customer, "field 'mTab'", TabLayout.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_customer, "field 'mViewPager'", ViewPager.class);
    target.mTvAddGenjin = finder.findRequiredViewAsType(source, R.id.tv_customer_add_genjin, "field 'mTvAddGenjin'", TextView.class);
    target.mTvAddDaikan = finder.findRequiredViewAsType(source, R.id.tv_customer_add_daikan, "field 'mTvAddDaikan'", TextView.class);
    target.mTvCall = finder.findRequiredViewAsType(source, R.id.tv_customer_call, "field 'mTvCall'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call reaches this check and throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.mTab = null;
    target.tvRight = null;
    target.mViewPager = null;
    target.mTvAddGenjin = null;
    target.mTvAddDaikan = null;
    target.mTvCall = null;

    this.target = null;
  }
}
