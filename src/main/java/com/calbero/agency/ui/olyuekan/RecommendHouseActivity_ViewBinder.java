/*
 * Creates the view binding object that fills this activity's bound view fields from the given
 * source.
 */
package com.calbero.agency.ui.olyuekan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendHouseActivity_ViewBinder implements ViewBinder<RecommendHouseActivity> {
  @Override
  public Unbinder bind(Finder finder, RecommendHouseActivity target, Object source) {
    return new RecommendHouseActivity_ViewBinding<>(target, finder, source);
  }
}
