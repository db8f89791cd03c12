/*
 * Hands each bind request for a HouseColcFragment to a new HouseColcFragment_ViewBinding, which
 * becomes the Unbinder that later clears those bindings.
 */
package com.calbero.agency.ui.tax;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HouseColcFragment_ViewBinder implements ViewBinder<HouseColcFragment> {
  @Override
  public Unbinder bind(Finder finder, HouseColcFragment target, Object source) {
    return new HouseColcFragment_ViewBinding<>(target, finder, source);
  }
}
