/*
 * Lets ButterKnife bind MyRecomShopChildFragment by creating the binding that fills its list view
 * field from the given source.
 */
package com.calbero.agency.ui.olshop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyRecomShopChildFragment_ViewBinder implements ViewBinder<MyRecomShopChildFragment> {
  @Override
  public Unbinder bind(Finder finder, MyRecomShopChildFragment target, Object source) {
    return new MyRecomShopChildFragment_ViewBinding<>(target, finder, source);
  }
}
