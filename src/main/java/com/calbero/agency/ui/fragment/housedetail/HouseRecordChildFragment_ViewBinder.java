/*
 * Connects ButterKnife's bind step to this fragment. bind returns a
 * HouseRecordChildFragment_ViewBinding, which fills the view field and later acts as the Unbinder.
 */
package com.calbero.agency.ui.fragment.housedetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HouseRecordChildFragment_ViewBinder implements ViewBinder<HouseRecordChildFragment> {
  @Override
  public Unbinder bind(Finder finder, HouseRecordChildFragment target, Object source) {
    return new HouseRecordChildFragment_ViewBinding<>(target, finder, source);
  }
}
