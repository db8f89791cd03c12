/*
 * Builds the view binding for a HouseListFragment from the given finder and source.
 */
package com.calbero.agency.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HouseListFragment_ViewBinder implements ViewBinder<HouseListFragment> {
  @Override
  public Unbinder bind(Finder finder, HouseListFragment target, Object source) {
    return new HouseListFragment_ViewBinding<>(target, finder, source);
  }
}
