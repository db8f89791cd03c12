/*
 * Creates the AddHouseUploadActivity_ViewBinding that fills the target's bound views from source.
 */
package com.calbero.agency.ui.addhouse;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddHouseUploadActivity_ViewBinder implements ViewBinder<AddHouseUploadActivity> {
  @Override
  public Unbinder bind(Finder finder, AddHouseUploadActivity target, Object source) {
    return new AddHouseUploadActivity_ViewBinding<>(target, finder, source);
  }
}
