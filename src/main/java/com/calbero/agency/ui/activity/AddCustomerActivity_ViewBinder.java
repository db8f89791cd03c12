/*
 * Butter Knife binder that creates an AddCustomerActivity_ViewBinding, which looks up and assigns
 * the activity's views.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddCustomerActivity_ViewBinder implements ViewBinder<AddCustomerActivity> {
  @Override
  public Unbinder bind(Finder finder, AddCustomerActivity target, Object source) {
    return new AddCustomerActivity_ViewBinding<>(target, finder, source);
  }
}
