/*
 * Creates a ToolFragment1_ViewBinding for the target and source, which binds the views and returns
 * the Unbinder that clears them.
 */
package com.calbero.agency.ui.daikuan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ToolFragment1_ViewBinder implements ViewBinder<ToolFragment1> {
  @Override
  public Unbinder bind(Finder finder, ToolFragment1 target, Object source) {
    return new ToolFragment1_ViewBinding<>(target, finder, source);
  }
}
