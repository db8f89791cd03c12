/*
 * Connects GoldZhanweiChildFragment to view binding: bind creates its ViewBinding, which fills
 * rvOlshop and is returned as the Unbinder that clears it.
 */
package com.calbero.agency.ui.olshop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoldZhanweiChildFragment_ViewBinder
    implements ViewBinder<GoldZhanweiChildFragment> {
  @Override
  public Unbinder bind(Finder finder, GoldZhanweiChildFragment target, Object source) {
    return new GoldZhanweiChildFragment_ViewBinding<>(target, finder, source);
  }
}
