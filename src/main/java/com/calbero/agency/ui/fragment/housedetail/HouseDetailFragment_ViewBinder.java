/*
 * Butter Knife binder that creates a HouseDetailFragment_ViewBinding, which assigns the fragment's
 * view fields and later clears them.
 */
package com.calbero.agency.ui.fragment.housedetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HouseDetailFragment_ViewBinder implements ViewBinder<HouseDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, HouseDetailFragment target, Object source) {
    return new HouseDetailFragment_ViewBinding<>(target, finder, source);
  }
}
