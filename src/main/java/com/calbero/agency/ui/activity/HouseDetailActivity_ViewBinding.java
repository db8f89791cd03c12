/*
 * Fills eleven view fields of HouseDetailActivity by id lookups in the source, each cast to the
 * class named in its call, and unbind sets the same eleven fields to null. The target reference
 * kept between the two calls marks whether the bindings are live.
 */
package com.calbero.agency.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.DrawableCenterTextView;

public class HouseDetailActivity_ViewBinding<T extends HouseDetailActivity> implements Unbinder {
  protected T target;

  public HouseDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tab_house_detail, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_house_detail, "field 'mViewPager'", ViewPager.class);
    target.mIvShare = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The field named ivBack is bound to the id tv_back and typed as ImageView, so the layout's
    // view with that id must be an ImageView.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'ivBack'", ImageView.class);
    target.mTvAddHouseGenJin = finder.findRequiredViewAsType(source, R.id.tv_house_add_genjin, "field 'mTvAddHouseGenJin'", DrawableCenterTextView.class);
    target.mTvCall = finder.findRequiredViewAsType(source, R.id.tv_call_houseowner, "field 'mTvCall'", DrawableCenterTextView.class);
    // Unlike the three neighbouring action views, this one is bound as a plain TextView.
    target.mTvAddFangdan = finder.findRequiredViewAsType(source, R.id.tv_house_add_fangdan, "field 'mTvAddFangdan'", TextView.class);
    target.mTvRobPub = finder.findRequiredViewAsType(source, R.id.tv_pubhouse_action, "field 'mTvRobPub'", DrawableCenterTextView.class);
    target.mTvActiveQf = finder.findRequiredViewAsType(source, R.id.tv_potentialhouse_action, "field 'mTvActiveQf'", DrawableCenterTextView.class);
    target.mFrameLayout = finder.findRequiredViewAsType(source, R.id.frame_middle, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, since the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mIvShare = null;
    target.mToolbar = null;
    target.ivBack = null;
    target.mTvAddHouseGenJin = null;
    target.mTvCall = null;
    target.mTvAddFangdan = null;
    target.mTvRobPub = null;
    target.mTvActiveQf = null;
    target.mFrameLayout = null;

    this.target = null;
  }
}
