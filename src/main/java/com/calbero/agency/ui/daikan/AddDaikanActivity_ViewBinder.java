/*
 * Butter Knife entry point that creates an AddDaikanActivity_ViewBinding to fill the activity's
 * bound view fields.
 */
package com.calbero.agency.ui.daikan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddDaikanActivity_ViewBinder implements ViewBinder<AddDaikanActivity> {
  @Override
  public Unbinder bind(Finder finder, AddDaikanActivity target, Object source) {
    return new AddDaikanActivity_ViewBinding<>(target, finder, source);
  }
}
