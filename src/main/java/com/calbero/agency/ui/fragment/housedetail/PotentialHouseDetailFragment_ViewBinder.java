/*
 * Butter Knife entry point for PotentialHouseDetailFragment. It only creates the binding object,
 * whose constructor does all the view lookups.
 */
package com.calbero.agency.ui.fragment.housedetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PotentialHouseDetailFragment_ViewBinder implements ViewBinder<PotentialHouseDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, PotentialHouseDetailFragment target, Object source) {
    // The returned Unbinder is what later clears the fragment's view fields.
    return new PotentialHouseDetailFragment_ViewBinding<>(target, finder, source);
  }
}
