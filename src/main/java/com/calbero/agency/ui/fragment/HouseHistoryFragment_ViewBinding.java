/*
 * Binds the one SwipeRecyclerView of a HouseHistoryFragment on construction and clears it on
 * unbind. The lookup is required and type-checked, so a missing view fails at bind time.
 */
package com.calbero.agency.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SwipeRecyclerView;

public class HouseHistoryFragment_ViewBinding<T extends HouseHistoryFragment> implements Unbinder {
  protected T target;

  public HouseHistoryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSv = finder.findRequiredViewAsType(source, R.id.swipeLayout_house_collect, "field 'mSv'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mSv = null;

    this.target = null;
  }
}
