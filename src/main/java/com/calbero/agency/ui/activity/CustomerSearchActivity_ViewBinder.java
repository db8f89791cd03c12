/*
 * Butter Knife binder for CustomerSearchActivity; bind only constructs the view binding, which
 * performs the lookups and serves as the returned Unbinder.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class CustomerSearchActivity_ViewBinder implements ViewBinder<CustomerSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, CustomerSearchActivity target, Object source) {
    return new CustomerSearchActivity_ViewBinding<>(target, finder, source);
  }
}
