/*
 * Butter Knife entry point that binds a ChooseAreaActivity by creating its
 * ChooseAreaActivity_ViewBinding, returned as the Unbinder.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseAreaActivity_ViewBinder implements ViewBinder<ChooseAreaActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseAreaActivity target, Object source) {
    return new ChooseAreaActivity_ViewBinding<>(target, finder, source);
  }
}
