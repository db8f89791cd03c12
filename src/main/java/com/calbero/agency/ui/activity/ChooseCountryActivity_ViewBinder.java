/*
 * Butter Knife entry point that binds a ChooseCountryActivity by creating its
 * ChooseCountryActivity_ViewBinding, returned as the Unbinder.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseCountryActivity_ViewBinder implements ViewBinder<ChooseCountryActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseCountryActivity target, Object source) {
    return new ChooseCountryActivity_ViewBinding<>(target, finder, source);
  }
}
