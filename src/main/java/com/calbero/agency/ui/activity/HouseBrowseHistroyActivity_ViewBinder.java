/*
 * Creates HouseBrowseHistroyActivity_ViewBinding for the target and source, and returns it as the
 * Unbinder that clears those bindings.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HouseBrowseHistroyActivity_ViewBinder implements ViewBinder<HouseBrowseHistroyActivity> {
  @Override
  public Unbinder bind(Finder finder, HouseBrowseHistroyActivity target, Object source) {
    return new HouseBrowseHistroyActivity_ViewBinding<>(target, finder, source);
  }
}
