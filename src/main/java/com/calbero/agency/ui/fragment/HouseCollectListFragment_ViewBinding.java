/*
 * Binds the fragment's single SwipeRecyclerView field from swipeLayout_house_collect and nulls it
 * on unbind. Unbind then drops the target, so a second call throws.
 */
package com.calbero.agency.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SwipeRecyclerView;

public class HouseCollectListFragment_ViewBinding<T extends HouseCollectListFragment> implements Unbinder {
  protected T target;

  public HouseCollectListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup fails if the id is absent or the view there is not a SwipeRecyclerView.
    target.mSv = finder.findRequiredViewAsType(source, R.id.swipeLayout_house_collect, "field 'mSv'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSv = null;

    this.target = null;
  }
}
