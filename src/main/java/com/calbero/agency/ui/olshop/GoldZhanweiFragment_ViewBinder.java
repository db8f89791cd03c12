/*
 * Connects GoldZhanweiFragment to view binding: bind creates its ViewBinding and returns it as the
 * Unbinder for the fragment's two view fields.
 */
package com.calbero.agency.ui.olshop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoldZhanweiFragment_ViewBinder
    implements ViewBinder<GoldZhanweiFragment> {
  @Override
  public Unbinder bind(Finder finder, GoldZhanweiFragment target, Object source) {
    return new GoldZhanweiFragment_ViewBinding<>(target, finder, source);
  }
}
