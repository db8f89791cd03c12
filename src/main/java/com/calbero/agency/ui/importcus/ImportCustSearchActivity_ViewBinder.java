/*
 * Gives ButterKnife a binder for ImportCustSearchActivity; each bind call returns a new
 * ImportCustSearchActivity_ViewBinding that binds at construction.
 */
package com.calbero.agency.ui.importcus;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImportCustSearchActivity_ViewBinder implements ViewBinder<ImportCustSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, ImportCustSearchActivity target, Object source) {
    return new ImportCustSearchActivity_ViewBinding<>(target, finder, source);
  }
}
