/*
 * Creates a SelectAccompanyActivity_ViewBinding for the target and source; that object looks up
 * the views and later clears them through unbind.
 */
package com.calbero.agency.ui.daikan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectAccompanyActivity_ViewBinder implements ViewBinder<SelectAccompanyActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectAccompanyActivity target, Object source) {
    return new SelectAccompanyActivity_ViewBinding<>(target, finder, source);
  }
}
