/*
 * Creates a ToolActivity_ViewBinding for the target and source; it performs the view lookups and
 * returns the Unbinder that clears them.
 */
package com.calbero.agency.ui.daikuan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ToolActivity_ViewBinder implements ViewBinder<ToolActivity> {
  @Override
  public Unbinder bind(Finder finder, ToolActivity target, Object source) {
    return new ToolActivity_ViewBinding<>(target, finder, source);
  }
}
