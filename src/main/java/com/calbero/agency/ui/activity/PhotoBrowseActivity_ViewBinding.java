/*
 * Butter Knife binding for PhotoBrowseActivity. The constructor fills the pager and index text
 * fields from the source and fails if either id is missing or has the wrong type. unbind nulls
 * both fields, and a second unbind throws because target is already cleared.
 */
package com.calbero.agency.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

public class PhotoBrowseActivity_ViewBinding<T extends PhotoBrowseActivity> implements Unbinder {
  protected T target;

  public PhotoBrowseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTvIndex = finder.findRequiredViewAsType(source, R.id.tv_browse_index, "field 'mTvIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTvIndex = null;

    this.target = null;
  }
}
