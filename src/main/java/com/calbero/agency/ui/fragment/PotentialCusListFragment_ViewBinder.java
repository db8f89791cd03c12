/*
 * ButterKnife binder that binds a PotentialCusListFragment by building its _ViewBinding from the
 * target, finder and source and returning it as the Unbinder.
 */
package com.calbero.agency.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PotentialCusListFragment_ViewBinder implements ViewBinder<PotentialCusListFragment> {
  @Override
  public Unbinder bind(Finder finder, PotentialCusListFragment target, Object source) {
    return new PotentialCusListFragment_ViewBinding<>(target, finder, source);
  }
}
