/*
 * Assigns the pager, the next button and the indicator of a GuideActivity from the given source by
 * id, failing with the named field if one is missing or of the wrong type. unbind nulls all three
 * and drops the target, and a second call throws IllegalStateException.
 */
package com.calbero.agency.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.IndicatorView;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  public GuideActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_splash, "field 'mViewPager'", ViewPager.class);
    target.mBtnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mIndicatorView = finder.findRequiredViewAsType(source, R.id.indicator_splash, "field 'mIndicatorView'", IndicatorView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mBtnNext = null;
    target.mIndicatorView = null;

    this.target = null;
  }
}
