/*
 * Returns a new ScanActivity2_ViewBinding for target whenever ButterKnife asks to bind a
 * ScanActivity2.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScanActivity2_ViewBinder implements ViewBinder<ScanActivity2> {
  @Override public Unbinder bind(Finder finder, ScanActivity2 target, Object source) {
    return new ScanActivity2_ViewBinding<>(target, finder, source);
  }
}
