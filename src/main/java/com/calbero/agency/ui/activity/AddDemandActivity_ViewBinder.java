/*
 * Builds a new AddDemandActivity_ViewBinding on each bind call, so the target's views are looked
 * up at that moment.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddDemandActivity_ViewBinder implements ViewBinder<AddDemandActivity> {
  @Override
  public Unbinder bind(Finder finder, AddDemandActivity target, Object source) {
    return new AddDemandActivity_ViewBinding<>(target, finder, source);
  }
}
