/*
 * Creates the ChoosePeopleActivity view binding for a target and view source and returns it as the
 * Unbinder.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChoosePeopleActivity_ViewBinder implements ViewBinder<ChoosePeopleActivity> {
  @Override
  public Unbinder bind(Finder finder, ChoosePeopleActivity target, Object source) {
    return new ChoosePeopleActivity_ViewBinding<>(target, finder, source);
  }
}
