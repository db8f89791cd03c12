/*
 * Looks up the four views the activity uses by resource id, assigns them to its fields, and clears
 * them again on unbind. findRequiredViewAsType fails with the quoted field name when a view is
 * absent or has the wrong type.
 */
package com.calbero.agency.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

public class GroupCollectHouseActivity_ViewBinding<T extends GroupCollectHouseActivity> implements Unbinder {
  protected T target;

  public GroupCollectHouseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mIvBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once: a second call finds target null and throws instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvTitle = null;
    target.mIvBack = null;

    this.target = null;
  }
}
