/*
 * Binds a GenjinContentActivity by creating a GenjinContentActivity_ViewBinding from the given
 * finder and source.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GenjinContentActivity_ViewBinder implements ViewBinder<GenjinContentActivity> {
  @Override
  public Unbinder bind(Finder finder, GenjinContentActivity target, Object source) {
    return new GenjinContentActivity_ViewBinding<>(target, finder, source);
  }
}
