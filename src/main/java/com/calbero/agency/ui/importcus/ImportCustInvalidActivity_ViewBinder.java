/*
 * Gives ButterKnife a binder for ImportCustInvalidActivity; each bind call returns a new
 * ImportCustInvalidActivity_ViewBinding, which binds at construction.
 */
package com.calbero.agency.ui.importcus;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImportCustInvalidActivity_ViewBinder implements ViewBinder<ImportCustInvalidActivity> {
  @Override
  public Unbinder bind(Finder finder, ImportCustInvalidActivity target, Object source) {
    return new ImportCustInvalidActivity_ViewBinding<>(target, finder, source);
  }
}
