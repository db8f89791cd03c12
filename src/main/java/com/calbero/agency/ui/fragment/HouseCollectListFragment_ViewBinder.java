/*
 * Gives the binding framework a way to bind a HouseCollectListFragment: bind creates a
 * HouseCollectListFragment_ViewBinding, which sets the view field and serves as the Unbinder.
 */
package com.calbero.agency.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HouseCollectListFragment_ViewBinder implements ViewBinder<HouseCollectListFragment> {
  @Override
  public Unbinder bind(Finder finder, HouseCollectListFragment target, Object source) {
    return new HouseCollectListFragment_ViewBinding<>(target, finder, source);
  }
}
