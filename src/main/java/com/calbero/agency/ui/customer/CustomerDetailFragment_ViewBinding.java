/*
 * Butter Knife binding for CustomerDetailFragment: the constructor finds the required
 * SwipeRecyclerView by id and stores it in rvCustomerDetail, and unbind clears that field and the
 * target reference.
 */
package com.calbero.agency.ui.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SwipeRecyclerView;

public class CustomerDetailFragment_ViewBinding<T extends CustomerDetailFragment> implements Unbinder {
  protected T target;

  public CustomerDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rvCustomerDetail = finder.findRequiredViewAsType(source, R.id.rv_customer_detail, "field 'rvCustomerDetail'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCustomerDetail = null;

    this.target = null;
  }
}
