/*
 * Butter Knife binder that creates a HouseGenJinFragment_ViewBinding for the given fragment and
 * view source.
 */
package com.calbero.agency.ui.fragment.housedetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HouseGenJinFragment_ViewBinder implements ViewBinder<HouseGenJinFragment> {
  @Override
  public Unbinder bind(Finder finder, HouseGenJinFragment target, Object source) {
    return new HouseGenJinFragment_ViewBinding<>(target, finder, source);
  }
}
