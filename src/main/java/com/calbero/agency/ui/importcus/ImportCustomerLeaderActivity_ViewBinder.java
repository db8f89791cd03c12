/*
 * Supplies the binding for ImportCustomerLeaderActivity by creating an
 * ImportCustomerLeaderActivity_ViewBinding for the given target and source.
 */
package com.calbero.agency.ui.importcus;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImportCustomerLeaderActivity_ViewBinder implements ViewBinder<ImportCustomerLeaderActivity> {
  @Override public Unbinder bind(Finder finder, ImportCustomerLeaderActivity target, Object source) {
    return new ImportCustomerLeaderActivity_ViewBinding<>(target, finder, source);
  }
}
