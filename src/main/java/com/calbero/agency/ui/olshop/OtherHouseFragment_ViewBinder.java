/*
 * Lets ButterKnife bind OtherHouseFragment by creating the binding that looks up its tab bar and
 * pager.
 */
package com.calbero.agency.ui.olshop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OtherHouseFragment_ViewBinder implements ViewBinder<OtherHouseFragment> {
  @Override
  public Unbinder bind(Finder finder, OtherHouseFragment target, Object source) {
    return new OtherHouseFragment_ViewBinding<>(target, finder, source);
  }
}
