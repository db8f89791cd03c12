/*
 * Finds the required SwipeRecyclerView by its id in the source view and assigns it to the
 * fragment's mSwipeRecyclerView. unbind nulls that field and the stored target, and a second
 * unbind throws IllegalStateException.
 */
package com.calbero.agency.ui.fragment.housedetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SwipeRecyclerView;

public class HouseRecordChildFragment_ViewBinding<T extends HouseRecordChildFragment> implements Unbinder {
  protected T target;

  public HouseRecordChildFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSwipeRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_house_record, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRecyclerView = null;

    this.target = null;
  }
}
