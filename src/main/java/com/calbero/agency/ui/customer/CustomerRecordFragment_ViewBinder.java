/*
 * Creates a CustomerRecordFragment_ViewBinding for the given fragment and source and returns it as
 * the fragment's Unbinder.
 */
package com.calbero.agency.ui.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerRecordFragment_ViewBinder implements ViewBinder<CustomerRecordFragment> {
  @Override
  public Unbinder bind(Finder finder, CustomerRecordFragment target, Object source) {
    return new CustomerRecordFragment_ViewBinding<>(target, finder, source);
  }
}
