/*
 * Looks up four required views in the fragment's layout by resource id, casts each to its declared
 * type and stores it in the matching field of the target fragment. unbind later clears those
 * fields and the stored target.
 */
package com.calbero.agency.ui.fragment.housedetail;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SwipeRecyclerView;

public class HouseGenJinFragment_ViewBinding<T extends HouseGenJinFragment> implements Unbinder {
  /**
   * Set from construction until unbind. unbind uses null here to detect that it has already run.
   */
  protected T target;

  public HouseGenJinFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has the wrong type, and the
    // quoted field text names the field in that error.
    target.mCountInfoView = finder.findRequiredViewAsType(source, R.id.countview_house_genjin, "field 'mCountInfoView'", TextView.class);
    target.mSwipeRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_housegenjin, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
    target.mRlContent = finder.findRequiredViewAsType(source, R.id.rl_house_genjin, "field 'mRlContent'", RelativeLayout.class);
    target.mTvSort = finder.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCountInfoView = null;
    target.mSwipeRecyclerView = null;
    target.mRlContent = null;
    target.mTvSort = null;

    this.target = null;
  }
}
