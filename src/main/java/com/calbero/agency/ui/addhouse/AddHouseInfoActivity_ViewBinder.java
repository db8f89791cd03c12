/*
 * Gives ButterKnife the view binding for AddHouseInfoActivity by building an
 * AddHouseInfoActivity_ViewBinding from the target, finder and source it receives.
 */
package com.calbero.agency.ui.addhouse;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddHouseInfoActivity_ViewBinder implements ViewBinder<AddHouseInfoActivity> {

  @Override
  public Unbinder bind(final Finder finder, final AddHouseInfoActivity target, Object source) {
    return
      new AddHouseInfoActivity_ViewBinding<AddHouseInfoActivity>
        (target, finder, source);
  }
}
