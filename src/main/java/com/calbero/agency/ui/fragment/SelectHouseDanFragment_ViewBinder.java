/*
 * ButterKnife binder that binds a SelectHouseDanFragment by building its _ViewBinding from the
 * target, finder and source and returning it as the Unbinder.
 */
package com.calbero.agency.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectHouseDanFragment_ViewBinder implements ViewBinder<SelectHouseDanFragment> {
  @Override
  public Unbinder bind(Finder finder, SelectHouseDanFragment target, Object source) {
    return new SelectHouseDanFragment_ViewBinding<>(target, finder, source);
  }
}
