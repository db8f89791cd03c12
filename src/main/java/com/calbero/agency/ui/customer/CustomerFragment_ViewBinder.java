/*
 * Hands ButterKnife a CustomerFragment_ViewBinding for the target; that object binds the views at
 * once and is returned as the Unbinder.
 */
package com.calbero.agency.ui.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerFragment_ViewBinder implements ViewBinder<CustomerFragment> {
  @Override
  public Unbinder bind(Finder finder, CustomerFragment target, Object source) {
    return new CustomerFragment_ViewBinding<>(target, finder, source);
  }
}
