/*
 * Creates the view binding for EntrustDetailActivity and returns it as the Unbinder the caller
 * later uses to clear those view fields.
 */
package com.calbero.agency.ui.entrust;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EntrustDetailActivity_ViewBinder implements ViewBinder<EntrustDetailActivity> {
  @Override public Unbinder bind(Finder finder, EntrustDetailActivity target, Object source) {
    return new EntrustDetailActivity_ViewBinding<>(target, finder, source);
  }
}
