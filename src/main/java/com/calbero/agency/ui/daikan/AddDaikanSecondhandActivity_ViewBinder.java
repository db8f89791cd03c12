/*
 * Lets ButterKnife bind an AddDaikanSecondhandActivity by returning a new
 * AddDaikanSecondhandActivity_ViewBinding for the given target, finder and source.
 */
package com.calbero.agency.ui.daikan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddDaikanSecondhandActivity_ViewBinder implements ViewBinder<AddDaikanSecondhandActivity> {
  @Override
  public Unbinder bind(Finder finder, AddDaikanSecondhandActivity target, Object source) {
    return new AddDaikanSecondhandActivity_ViewBinding<>(target, finder, source);
  }
}
