/*
 * Lets Butter Knife bind an AddHouseSearchActivity by building an
 * AddHouseSearchActivity_ViewBinding over the given source, and returns it as the Unbinder that
 * later releases those views.
 */
package com.calbero.agency.ui.addhouse;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddHouseSearchActivity_ViewBinder
    implements ViewBinder<AddHouseSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, AddHouseSearchActivity target, Object source) {
    return new AddHouseSearchActivity_ViewBinding<>(target, finder, source);
  }
}
