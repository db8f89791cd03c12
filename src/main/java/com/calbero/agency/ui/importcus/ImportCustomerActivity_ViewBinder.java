/*
 * Hands the target activity and view source to a new ImportCustomerActivity_ViewBinding, whose
 * returned Unbinder later clears the bound fields.
 */
package com.calbero.agency.ui.importcus;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImportCustomerActivity_ViewBinder implements ViewBinder<ImportCustomerActivity> {
  @Override
  public Unbinder bind(Finder finder, ImportCustomerActivity target, Object source) {
    return new ImportCustomerActivity_ViewBinding<>(target, finder, source);
  }
}
