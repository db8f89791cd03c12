/*
 * Returns a new SelectHouseDanActivity_ViewBinding for target whenever ButterKnife asks to bind a
 * SelectHouseDanActivity.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectHouseDanActivity_ViewBinder implements ViewBinder<SelectHouseDanActivity> {
  @Override public Unbinder bind(Finder finder, SelectHouseDanActivity target, Object source) {
    return new SelectHouseDanActivity_ViewBinding<>(target, finder, source);
  }
}
