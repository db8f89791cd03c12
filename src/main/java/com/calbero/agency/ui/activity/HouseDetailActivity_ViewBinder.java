/*
 * Creates the HouseDetailActivity_ViewBinding that fills the detail activity's view fields, and
 * returns it as the Unbinder for clearing them.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HouseDetailActivity_ViewBinder implements ViewBinder<HouseDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, HouseDetailActivity target, Object source) {
    return new HouseDetailActivity_ViewBinding<>(target, finder, source);
  }
}
