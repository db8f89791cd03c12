/*
 * Looks up the five view fields of a WorkTargetActivity in the given source by id and expected
 * type, and clears them on unbind. Each lookup is required, so binding fails if the layout lacks
 * one of these ids or holds it as a different view type.
 */
package com.calbero.agency.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

public class WorkTargetActivity_ViewBinding<T extends WorkTargetActivity> implements Unbinder {
  protected T target;

  public WorkTargetActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRlChooseTime = finder.findRequiredViewAsType(source, R.id.rl_choose_time, "field 'mRlChooseTime'", RelativeLayout.class);
    target.mRvHouseTarget = finder.findRequiredViewAsType(source, R.id.recyclerview_house_target, "field 'mRvHouseTarget'", RecyclerView.class);
    target.mRvCusTarget = finder.findRequiredViewAsType(source, R.id.recyclerview_cus_target, "field 'mRvCusTarget'", RecyclerView.class);
    target.mTvChooseTime = finder.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'mTvChooseTime'", TextView.class);
    target.mLlContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding can be cleared only once. Calling unbind again throws because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlChooseTime = null;
    target.mRvHouseTarget = null;
    target.mRvCusTarget = null;
    target.mTvChooseTime = null;
    target.mLlContent = null;

    this.target = null;
  }
}
