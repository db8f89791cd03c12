/*
 * Lets ButterKnife bind OnLineShopActivity by creating the binding that looks up its back icon,
 * title bar and pager.
 */
package com.calbero.agency.ui.olshop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OnLineShopActivity_ViewBinder implements ViewBinder<OnLineShopActivity> {
  @Override
  public Unbinder bind(Finder finder, OnLineShopActivity target, Object source) {
    return new OnLineShopActivity_ViewBinding<>(target, finder, source);
  }
}
