/*
 * Creates a YuekanFragment_ViewBinding for the given fragment, finder and source, and returns it
 * as the Unbinder for those bindings.
 */
package com.calbero.agency.ui.yuekan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YuekanFragment_ViewBinder implements ViewBinder<YuekanFragment> {
  @Override
  public Unbinder bind(Finder finder, YuekanFragment target, Object source) {
    return new YuekanFragment_ViewBinding<>(target, finder, source);
  }
}
