/*
 * Gives ButterKnife a binder that creates MapActivity_ViewBinding, which injects the map screen's
 * views into the activity.
 */
package com.calbero.agency.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MapActivity_ViewBinder implements ViewBinder<MapActivity> {
  @Override public Unbinder bind(Finder finder, MapActivity target, Object source) {
    return new MapActivity_ViewBinding<>(target, finder, source);
  }
}
