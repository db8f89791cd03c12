/*
 * On construction, assigns the fragment's SwipeRecyclerView from R.id.rv_customer_record and fails
 * if the view is missing. On unbind, it clears that field again.
 */
package com.calbero.agency.ui.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SwipeRecyclerView;

public class CustRecordListFragment_ViewBinding<T extends CustRecordListFragment> implements Unbinder {
  protected T target;

  public CustRecordListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rvRecords = finder.findRequiredViewAsType(source, R.id.rv_customer_record, "field 'rvRecords'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvRecords = null;

    this.target = null;
  }
}
