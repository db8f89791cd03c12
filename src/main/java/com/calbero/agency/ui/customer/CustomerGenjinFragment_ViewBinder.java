/*
 * Hands ButterKnife a CustomerGenjinFragment_ViewBinding, which binds the fragment's views when it
 * is built and serves as their Unbinder.
 */
package com.calbero.agency.ui.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerGenjinFragment_ViewBinder implements ViewBinder<CustomerGenjinFragment> {
  @Override
  public Unbinder bind(Finder finder, CustomerGenjinFragment target, Object source) {
    return new CustomerGenjinFragment_ViewBinding<>(target, finder, source);
  }
}
