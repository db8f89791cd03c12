/*
 * Lets ButterKnife bind OutlineHouseWebViewActivity by creating its
 * OutlineHouseWebViewActivity_ViewBinding for the given target and source.
 */
package com.calbero.agency.ui.olshop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OutlineHouseWebViewActivity_ViewBinder implements ViewBinder<OutlineHouseWebViewActivity> {
  @Override
  public Unbinder bind(Finder finder, OutlineHouseWebViewActivity target, Object source) {
    return new OutlineHouseWebViewActivity_ViewBinding<>(target, finder, source);
  }
}
