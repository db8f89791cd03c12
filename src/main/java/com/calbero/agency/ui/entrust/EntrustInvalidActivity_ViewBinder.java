/*
 * Creates the view binding for EntrustInvalidActivity and returns it as the Unbinder the caller
 * uses to release those five view fields.
 */
package com.calbero.agency.ui.entrust;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EntrustInvalidActivity_ViewBinder implements ViewBinder<EntrustInvalidActivity> {
  @Override public Unbinder bind(Finder finder, EntrustInvalidActivity target, Object source) {
    return new EntrustInvalidActivity_ViewBinding<>(target, finder, source);
  }
}
