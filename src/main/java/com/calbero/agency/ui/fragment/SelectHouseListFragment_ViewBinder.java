/*
 * Supplies the binder for SelectHouseListFragment: bind passes the fragment, finder and view
 * source to a new SelectHouseListFragment_ViewBinding and returns it as the Unbinder.
 */
package com.calbero.agency.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectHouseListFragment_ViewBinder implements ViewBinder<SelectHouseListFragment> {
  @Override
  public Unbinder bind(Finder finder, SelectHouseListFragment target, Object source) {
    return new SelectHouseListFragment_ViewBinding<>(target, finder, source);
  }
}
