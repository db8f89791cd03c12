/*
 * Butter Knife entry point that binds an AddHouseContactActivity by creating its view binding and
 * returning it as the Unbinder.
 */
package com.calbero.agency.ui.addhouse;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddHouseContactActivity_ViewBinder implements ViewBinder<AddHouseContactActivity> {
  @Override
  public Unbinder bind(Finder finder, AddHouseContactActivity target, Object source) {
    return new AddHouseContactActivity_ViewBinding<>(target, finder, source);
  }
}
