/*
 * Butter Knife binding for MyCollectHouseActivity. The constructor assigns the tab layout, pager,
 * title text and back icon from the source to the target's fields. unbind sets those fields back
 * to null. Each lookup is required, so a layout missing any of the four ids fails at bind time. A
 * second unbind throws, because the first one clears target.
 */
package com.calbero.agency.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

public class MyCollectHouseActivity_ViewBinding<T extends MyCollectHouseActivity> implements Unbinder {
  protected T target;

  public MyCollectHouseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mIvBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvTitle = null;
    target.mIvBack = null;

    this.target = null;
  }
}
