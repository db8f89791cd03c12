/*
 * Hands each bind request for AddHouseFacilityActivity to a new
 * AddHouseFacilityActivity_ViewBinding, which does the view lookups and later the unbinding.
 */
package com.calbero.agency.ui.addhouse;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddHouseFacilityActivity_ViewBinder implements ViewBinder<AddHouseFacilityActivity> {
  @Override
  public Unbinder bind(Finder finder, AddHouseFacilityActivity target, Object source) {
    return new AddHouseFacilityActivity_ViewBinding<>(target, finder, source);
  }
}
