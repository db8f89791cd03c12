/*
 * Creates a YuekanActivity_ViewBinding for the given activity, finder and source, and returns it
 * as the Unbinder for those bindings.
 */
package com.calbero.agency.ui.yuekan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YuekanActivity_ViewBinder implements ViewBinder<YuekanActivity> {
  @Override
  public Unbinder bind(Finder finder, YuekanActivity target, Object source) {
    return new YuekanActivity_ViewBinding<>(target, finder, source);
  }
}
