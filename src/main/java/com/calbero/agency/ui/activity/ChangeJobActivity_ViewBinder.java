/*
 * Butter Knife entry point that creates a ChangeJobActivity_ViewBinding for the given target and
 * returns it as the Unbinder.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangeJobActivity_ViewBinder implements ViewBinder<ChangeJobActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangeJobActivity target, Object source) {
    return new ChangeJobActivity_ViewBinding<>(target, finder, source);
  }
}
