/*
 * Binds a WeituiReasonActivity by creating its binding object, which sets the view fields, and
 * returns it as the Unbinder that clears them later.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeituiReasonActivity_ViewBinder implements ViewBinder<WeituiReasonActivity> {
  @Override
  public Unbinder bind(Finder finder, WeituiReasonActivity target, Object source) {
    return new WeituiReasonActivity_ViewBinding<>(target, finder, source);
  }
}
