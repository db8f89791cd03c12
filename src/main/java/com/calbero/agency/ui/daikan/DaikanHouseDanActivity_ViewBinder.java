/*
 * Binds a DaikanHouseDanActivity by constructing a DaikanHouseDanActivity_ViewBinding for the
 * given finder and source, returned as its Unbinder.
 */
package com.calbero.agency.ui.daikan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DaikanHouseDanActivity_ViewBinder implements ViewBinder<DaikanHouseDanActivity> {
  @Override public Unbinder bind(Finder finder, DaikanHouseDanActivity target, Object source) {
    return new DaikanHouseDanActivity_ViewBinding<>(target, finder, source);
  }
}
