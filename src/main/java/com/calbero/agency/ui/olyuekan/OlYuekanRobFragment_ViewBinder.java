/*
 * Supplies the view binding for OlYuekanRobFragment by constructing
 * OlYuekanRobFragment_ViewBinding for the given target and source.
 */
package com.calbero.agency.ui.olyuekan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OlYuekanRobFragment_ViewBinder implements ViewBinder<OlYuekanRobFragment> {
  @Override
  public Unbinder bind(Finder finder, OlYuekanRobFragment target, Object source) {
    return new OlYuekanRobFragment_ViewBinding<>(target, finder, source);
  }
}
