/*
 * Creates the view binding for AddOnehandHouseActivity, which attaches its address field and photo
 * grid to their layout views.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AddOnehandHouseActivity_ViewBinder implements ViewBinder<AddOnehandHouseActivity> {
  @Override
  public Unbinder bind(Finder finder, AddOnehandHouseActivity target, Object source) {
    return new AddOnehandHouseActivity_ViewBinding<>(target, finder, source);
  }
}
