/*
 * Creates a CustomerListFragment_ViewBinding for the given fragment and source and returns it as
 * the fragment's Unbinder.
 */
package com.calbero.agency.ui.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerListFragment_ViewBinder implements ViewBinder<CustomerListFragment> {
  @Override
  public Unbinder bind(Finder finder, CustomerListFragment target, Object source) {
    return new CustomerListFragment_ViewBinding<>(target, finder, source);
  }
}
