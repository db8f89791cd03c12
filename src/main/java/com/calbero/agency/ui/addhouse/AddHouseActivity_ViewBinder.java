/*
 * Butter Knife entry point that binds an AddHouseActivity by creating its view binding and
 * returning it as the Unbinder.
 */
package com.calbero.agency.ui.addhouse;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddHouseActivity_ViewBinder implements ViewBinder<AddHouseActivity> {
  @Override
  public Unbinder bind(Finder finder, AddHouseActivity target, Object source) {
    return new AddHouseActivity_ViewBinding<>(target, finder, source);
  }
}
