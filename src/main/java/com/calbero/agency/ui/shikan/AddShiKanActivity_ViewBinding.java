/*
 * Butter Knife view binding for AddShiKanActivity: the constructor fills the activity's seven
 * @BindView fields from the given source, and unbind sets them back to null.
 * findRequiredViewAsType fails when an id is missing from the layout or the view has a different
 * type.
 */
package com.calbero.agency.ui.shikan;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

// Generated code from Butter Knife. Do not modify!
public class AddShiKanActivity_ViewBinding<T extends AddShiKanActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup pairs a layout id with the field named in the activity's annotation, so renaming
   * either side means changing both.
   */
  public AddShiKanActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    target.mTvUpload = finder.findRequiredViewAsType(source, R.id.tv_upload, "field 'mTvUpload'", TextView.class);
    target.mIvBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTotalAmount = finder.findRequiredViewAsType(source, R.id.tv_house_info, "field 'mTvTotalAmount'", TextView.class);
    target.mTvCurPicAmount = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvCurPicAmount'", TextView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is cleared at the end of the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTvUpload = null;
    target.mIvBack = null;
    target.mTvTotalAmount = null;
    target.mTvCurPicAmount = null;
    target.mTvTitle = null;

    this.target = null;
  }
}
