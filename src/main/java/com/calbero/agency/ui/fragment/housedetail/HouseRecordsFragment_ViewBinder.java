/*
 * Connects ButterKnife's bind step to this fragment. bind returns a
 * HouseRecordsFragment_ViewBinding, which fills the view fields and later acts as the Unbinder.
 */
package com.calbero.agency.ui.fragment.housedetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HouseRecordsFragment_ViewBinder implements ViewBinder<HouseRecordsFragment> {
  @Override
  public Unbinder bind(Finder finder, HouseRecordsFragment target, Object source) {
    return new HouseRecordsFragment_ViewBinding<>(target, finder, source);
  }
}
