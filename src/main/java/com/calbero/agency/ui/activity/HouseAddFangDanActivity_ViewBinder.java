/*
 * Creates HouseAddFangDanActivity_ViewBinding for the target and source, and returns it as the
 * Unbinder used to release the bound views.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HouseAddFangDanActivity_ViewBinder implements ViewBinder<HouseAddFangDanActivity> {
  @Override
  public Unbinder bind(Finder finder, HouseAddFangDanActivity target, Object source) {
    return new HouseAddFangDanActivity_ViewBinding<>(target, finder, source);
  }
}
