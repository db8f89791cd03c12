/*
 * Butter Knife binder that hands a CustomerDetailFragment to a new
 * CustomerDetailFragment_ViewBinding, which performs the view lookup.
 */
package com.calbero.agency.ui.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerDetailFragment_ViewBinder implements ViewBinder<CustomerDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, CustomerDetailFragment target, Object source) {
    return new CustomerDetailFragment_ViewBinding<>(target, finder, source);
  }
}
