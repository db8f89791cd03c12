/*
 * Creates a DownloadedRecordsActivity_ViewBinding for the given target and source and returns it
 * as the Unbinder that later clears those bindings.
 */
package com.calbero.agency.ui.activity.downloadedrecords;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DownloadedRecordsActivity_ViewBinder implements ViewBinder<DownloadedRecordsActivity> {
  @Override
  public Unbinder bind(Finder finder, DownloadedRecordsActivity target, Object source) {
    return new DownloadedRecordsActivity_ViewBinding<>(target, finder, source);
  }
}
