/*
 * Binds a GenjinTypeActivity by creating a GenjinTypeActivity_ViewBinding from the given finder
 * and source.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GenjinTypeActivity_ViewBinder implements ViewBinder<GenjinTypeActivity> {
  @Override
  public Unbinder bind(Finder finder, GenjinTypeActivity target, Object source) {
    return new GenjinTypeActivity_ViewBinding<>(target, finder, source);
  }
}
