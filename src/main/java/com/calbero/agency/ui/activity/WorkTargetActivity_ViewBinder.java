/*
 * Binds a WorkTargetActivity by creating its binding object, which sets the view fields, and
 * returns it as the Unbinder that clears them later.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkTargetActivity_ViewBinder implements ViewBinder<WorkTargetActivity> {
  @Override
  public Unbinder bind(Finder finder, WorkTargetActivity target, Object source) {
    return new WorkTargetActivity_ViewBinding<>(target, finder, source);
  }
}
