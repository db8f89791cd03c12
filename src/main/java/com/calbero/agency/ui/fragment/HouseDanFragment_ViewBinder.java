/*
 * Lets the binding framework bind a HouseDanFragment by returning a new
 * HouseDanFragment_ViewBinding for it as the Unbinder.
 */
package com.calbero.agency.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HouseDanFragment_ViewBinder implements ViewBinder<HouseDanFragment> {
  @Override
  public Unbinder bind(Finder finder, HouseDanFragment target, Object source) {
    return new HouseDanFragment_ViewBinding<>(target, finder, source);
  }
}
