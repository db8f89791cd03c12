/*
 * Butter Knife binder that creates a HouseDaiKanFragment_ViewBinding for the fragment and the view
 * source it is given.
 */
package com.calbero.agency.ui.fragment.housedetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HouseDaiKanFragment_ViewBinder implements ViewBinder<HouseDaiKanFragment> {
  @Override
  public Unbinder bind(Finder finder, HouseDaiKanFragment target, Object source) {
    return new HouseDaiKanFragment_ViewBinding<>(target, finder, source);
  }
}
