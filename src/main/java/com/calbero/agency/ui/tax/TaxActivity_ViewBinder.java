/*
 * Gives Butter Knife a factory that binds a TaxActivity by creating its view binding, which serves
 * as the Unbinder.
 */
package com.calbero.agency.ui.tax;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaxActivity_ViewBinder implements ViewBinder<TaxActivity> {
  @Override
  public Unbinder bind(Finder finder, TaxActivity target, Object source) {
    return new TaxActivity_ViewBinding<>(target, finder, source);
  }
}
