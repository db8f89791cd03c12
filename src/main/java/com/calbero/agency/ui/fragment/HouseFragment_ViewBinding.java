/*
 * Fills the five view fields of a HouseFragment by id when constructed and clears them on unbind.
 * Each lookup is required and checked against its expected type, so a missing or mismatched view
 * fails at bind time.
 */
package com.calbero.agency.ui.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SegmentTabLayout;

public class HouseFragment_ViewBinding<T extends HouseFragment> implements Unbinder {
  protected T target;

  public HouseFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_house_list, "field 'mViewPager'", ViewPager.class);
    target.mTitleTab = finder.findRequiredViewAsType(source, R.id.tl_title, "field 'mTitleTab'", SegmentTabLayout.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvLeft = finder.findRequiredViewAsType(source, R.id.iv_house_history, "field 'mIvLeft'", ImageView.class);
    target.mIvRight = finder.findRequiredViewAsType(source, R.id.iv_house_search, "field 'mIvRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mViewPager = null;
    target.mTitleTab = null;
    target.mToolbar = null;
    target.mIvLeft = null;
    target.mIvRight = null;

    // Dropping the target reference marks the bindings as cleared.
    this.target = null;
  }
}
