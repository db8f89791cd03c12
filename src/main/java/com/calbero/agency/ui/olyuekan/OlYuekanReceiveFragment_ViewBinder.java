/*
 * Supplies the view binding for OlYuekanReceiveFragment by constructing
 * OlYuekanReceiveFragment_ViewBinding for the given target and source.
 */
package com.calbero.agency.ui.olyuekan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OlYuekanReceiveFragment_ViewBinder implements ViewBinder<OlYuekanReceiveFragment> {
  @Override
  public Unbinder bind(Finder finder, OlYuekanReceiveFragment target, Object source) {
    return new OlYuekanReceiveFragment_ViewBinding<>(target, finder, source);
  }
}
