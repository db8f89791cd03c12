/*
 * Binds a DaikanSearchActivity by constructing a DaikanSearchActivity_ViewBinding for the given
 * finder and source, returned as its Unbinder.
 */
package com.calbero.agency.ui.daikan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DaikanSearchActivity_ViewBinder implements ViewBinder<DaikanSearchActivity> {
  @Override public Unbinder bind(Finder finder, DaikanSearchActivity target, Object source) {
    return new DaikanSearchActivity_ViewBinding<>(target, finder, source);
  }
}
