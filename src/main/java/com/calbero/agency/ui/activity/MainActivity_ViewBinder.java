/*
 * Connects ButterKnife to MainActivity: bind passes the finder, target and source to a new
 * MainActivity_ViewBinding, which performs the lookups.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {

  @Override
  public Unbinder bind(Finder finder, MainActivity target, Object source) {
    return new MainActivity_ViewBinding(target, finder, source);
  }
}
