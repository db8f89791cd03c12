/*
 * Connects ButterKnife to LoginActivity: bind passes the finder, target and source to a new
 * LoginActivity_ViewBinding, which performs the lookups.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {

  @Override
  public Unbinder bind(Finder finder, LoginActivity target, Object source) {
    return new LoginActivity_ViewBinding(target, finder, source);
  }
}
