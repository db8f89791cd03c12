/*
 * Creates the HouseDanActivity_ViewBinding that fills the activity's tab and pager fields from the
 * given source, and returns it as the Unbinder.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HouseDanActivity_ViewBinder implements ViewBinder<HouseDanActivity> {
  @Override
  public Unbinder bind(Finder finder, HouseDanActivity target, Object source) {
    return new HouseDanActivity_ViewBinding<>(target, finder, source);
  }
}
