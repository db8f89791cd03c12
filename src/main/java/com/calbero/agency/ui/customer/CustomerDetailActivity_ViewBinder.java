/*
 * Gives ButterKnife a binder for CustomerDetailActivity: bind returns a
 * CustomerDetailActivity_ViewBinding, which assigns the activity's views.
 */
package com.calbero.agency.ui.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerDetailActivity_ViewBinder implements ViewBinder<CustomerDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, CustomerDetailActivity target, Object source) {
    return new CustomerDetailActivity_ViewBinding<>(target, finder, source);
  }
}
