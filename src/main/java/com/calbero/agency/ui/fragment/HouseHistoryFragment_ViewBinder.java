/*
 * Builds the view binding for a HouseHistoryFragment from the given finder and source.
 */
package com.calbero.agency.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HouseHistoryFragment_ViewBinder implements ViewBinder<HouseHistoryFragment> {
  @Override
  public Unbinder bind(Finder finder, HouseHistoryFragment target, Object source) {
    return new HouseHistoryFragment_ViewBinding<>(target, finder, source);
  }
}
