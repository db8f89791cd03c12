/*
 * Lets ButterKnife bind MyRecomShopFragment by creating the binding that looks up its tab bar and
 * pager.
 */
package com.calbero.agency.ui.olshop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyRecomShopFragment_ViewBinder implements ViewBinder<MyRecomShopFragment> {
  @Override
  public Unbinder bind(Finder finder, MyRecomShopFragment target, Object source) {
    return new MyRecomShopFragment_ViewBinding<>(target, finder, source);
  }
}
