/*
 * Butter Knife entry point that creates an AddDaikanOnehandActivity_ViewBinding for the given
 * activity and view source, returning it as the Unbinder.
 */
package com.calbero.agency.ui.daikan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddDaikanOnehandActivity_ViewBinder implements ViewBinder<AddDaikanOnehandActivity> {
  @Override
  public Unbinder bind(Finder finder, AddDaikanOnehandActivity target, Object source) {
    return new AddDaikanOnehandActivity_ViewBinding<>(target, finder, source);
  }
}
