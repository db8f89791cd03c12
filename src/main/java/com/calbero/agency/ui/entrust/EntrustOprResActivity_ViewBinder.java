/*
 * Creates the view binding for EntrustOprResActivity and returns it as the Unbinder used later to
 * clear its bound view fields.
 */
package com.calbero.agency.ui.entrust;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EntrustOprResActivity_ViewBinder implements ViewBinder<EntrustOprResActivity> {
  @Override public Unbinder bind(Finder finder, EntrustOprResActivity target, Object source) {
    return new EntrustOprResActivity_ViewBinding<>(target, finder, source);
  }
}
