/*
 * Binds a CustomerDaikanFragment by creating its CustomerDaikanFragment_ViewBinding, which looks
 * up the views and serves as the Unbinder that later clears them.
 */
package com.calbero.agency.ui.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerDaikanFragment_ViewBinder implements ViewBinder<CustomerDaikanFragment> {
  @Override public Unbinder bind(Finder finder, CustomerDaikanFragment target, Object source) {
    return new CustomerDaikanFragment_ViewBinding<>(target, finder, source);
  }
}
