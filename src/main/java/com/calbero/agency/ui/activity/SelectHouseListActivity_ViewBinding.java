/*
 * Fills the four view fields of a SelectHouseListActivity from the given source by id and expected
 * type, and clears them again on unbind. Each lookup is required, so binding fails if the layout
 * lacks one of these ids or holds it as a different view type.
 */
package com.calbero.agency.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SegmentTabLayout;

public class SelectHouseListActivity_ViewBinding<T extends SelectHouseListActivity> implements Unbinder {
  protected T target;

  public SelectHouseListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_house_list, "field 'mViewPager'", ViewPager.class);
    target.mTitleTab = finder.findRequiredViewAsType(source, R.id.tl_title, "field 'mTitleTab'", SegmentTabLayout.class);
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.mIvRight = finder.findRequiredViewAsType(source, R.id.iv_house_search, "field 'mIvRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding can be cleared only once. A second unbind throws because target has already been
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTitleTab = null;
    target.tvCancel = null;
    target.mIvRight = null;

    this.target = null;
  }
}
