/*
 * Makes a LocalRecordListActivity_ViewBinding for the activity, which binds its views.
 */
package com.calbero.agency.ui.localrecords;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocalRecordListActivity_ViewBinder implements ViewBinder<LocalRecordListActivity> {
  @Override
  public Unbinder bind(Finder finder, LocalRecordListActivity target, Object source) {
    return new LocalRecordListActivity_ViewBinding<>(target, finder, source);
  }
}
