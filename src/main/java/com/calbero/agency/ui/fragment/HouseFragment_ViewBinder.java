/*
 * Builds the view binding for a HouseFragment from the given finder and source.
 */
package com.calbero.agency.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HouseFragment_ViewBinder implements ViewBinder<HouseFragment> {
  @Override
  public Unbinder bind(Finder finder, HouseFragment target, Object source) {
    return new HouseFragment_ViewBinding<>(target, finder, source);
  }
}
