/*
 * Connects ButterKnife to ModifyPriceActivity: bind passes the finder, target and source to a new
 * ModifyPriceActivity_ViewBinding, which performs the view lookups.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyPriceActivity_ViewBinder implements ViewBinder<ModifyPriceActivity> {

  @Override
  public Unbinder bind(Finder finder, ModifyPriceActivity target, Object source) {
    return new ModifyPriceActivity_ViewBinding(target, finder, source);
  }
}
