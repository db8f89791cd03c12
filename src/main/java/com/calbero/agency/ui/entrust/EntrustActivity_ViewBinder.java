/*
 * Butter Knife entry point for EntrustActivity: bind creates an EntrustActivity_ViewBinding, which
 * fills the activity's bound views, and returns it as the Unbinder.
 */
package com.calbero.agency.ui.entrust;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EntrustActivity_ViewBinder implements ViewBinder<EntrustActivity> {
  @Override
  public Unbinder bind(Finder finder, EntrustActivity target, Object source) {
    return new EntrustActivity_ViewBinding<>(target, finder, source);
  }
}
