/*
 * Returns a new NewHouseCalcFragment_ViewBinding, built from the finder, fragment and source, as
 * the Unbinder for that NewHouseCalcFragment.
 */
package com.calbero.agency.ui.tax;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewHouseCalcFragment_ViewBinder implements ViewBinder<NewHouseCalcFragment> {
  @Override
  public Unbinder bind(Finder finder, NewHouseCalcFragment target, Object source) {
    return new NewHouseCalcFragment_ViewBinding<>(target, finder, source);
  }
}
