/*
 * Lets ButterKnife bind a DaikanContentActivity by returning a DaikanContentActivity_ViewBinding
 * that looks up its three annotated views.
 */
package com.calbero.agency.ui.daikan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DaikanContentActivity_ViewBinder implements ViewBinder<DaikanContentActivity> {
  @Override
  public Unbinder bind(Finder finder, DaikanContentActivity target, Object source) {
    return new DaikanContentActivity_ViewBinding<>(target, finder, source);
  }
}
