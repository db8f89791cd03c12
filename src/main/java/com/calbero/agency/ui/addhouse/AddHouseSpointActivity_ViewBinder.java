/*
 * ButterKnife ViewBinder that creates the AddHouseSpointActivity_ViewBinding, which fills and
 * later clears the activity's bound view fields.
 */
package com.calbero.agency.ui.addhouse;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddHouseSpointActivity_ViewBinder implements ViewBinder<AddHouseSpointActivity> {
  @Override
  public Unbinder bind(Finder finder, AddHouseSpointActivity target, Object source) {
    return new AddHouseSpointActivity_ViewBinding<>(target, finder, source);
  }
}
