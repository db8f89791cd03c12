/*
 * Binder factory for SetCoverActivity that hands back a SetCoverActivity_ViewBinding to fill its
 * view fields.
 */
package com.calbero.agency.ui.shikan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetCoverActivity_ViewBinder implements ViewBinder<SetCoverActivity> {
  @Override
  public Unbinder bind(Finder finder, SetCoverActivity target, Object source) {
    return new SetCoverActivity_ViewBinding<>(target, finder, source);
  }
}
