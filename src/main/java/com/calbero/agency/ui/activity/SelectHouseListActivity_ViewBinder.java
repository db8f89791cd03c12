/*
 * Binds a SelectHouseListActivity by creating its binding object, which fills the view fields at
 * once, and returns it so the caller can unbind later.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectHouseListActivity_ViewBinder implements ViewBinder<SelectHouseListActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectHouseListActivity target, Object source) {
    return new SelectHouseListActivity_ViewBinding<>(target, finder, source);
  }
}
