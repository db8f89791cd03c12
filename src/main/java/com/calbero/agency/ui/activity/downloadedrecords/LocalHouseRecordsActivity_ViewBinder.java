/*
 * Creates a LocalHouseRecordsActivity_ViewBinding for the given target and source and returns it
 * as the Unbinder that later clears those bindings.
 */
package com.calbero.agency.ui.activity.downloadedrecords;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocalHouseRecordsActivity_ViewBinder implements ViewBinder<LocalHouseRecordsActivity> {
  @Override
  public Unbinder bind(Finder finder, LocalHouseRecordsActivity target, Object source) {
    return new LocalHouseRecordsActivity_ViewBinding<>(target, finder, source);
  }
}
