/*
 * Supplies the view binding for OlYuekanOprResActivity by constructing
 * OlYuekanOprResActivity_ViewBinding for the given target and source.
 */
package com.calbero.agency.ui.olyuekan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OlYuekanOprResActivity_ViewBinder implements ViewBinder<OlYuekanOprResActivity> {
  @Override
  public Unbinder bind(Finder finder, OlYuekanOprResActivity target, Object source) {
    return new OlYuekanOprResActivity_ViewBinding<>(target, finder, source);
  }
}
