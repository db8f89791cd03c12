/*
 * Lets ButterKnife bind a ToolFragment2 by passing the finder, target and source straight to a new
 * ToolFragment2_ViewBinding, which is returned as the Unbinder.
 */
package com.calbero.agency.ui.daikuan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ToolFragment2_ViewBinder implements ViewBinder<ToolFragment2> {
  @Override
  public Unbinder bind(Finder finder, ToolFragment2 target, Object source) {
    return new ToolFragment2_ViewBinding<>(target, finder, source);
  }
}
