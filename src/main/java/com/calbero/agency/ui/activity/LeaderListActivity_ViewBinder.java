/*
 * Connects ButterKnife to LeaderListActivity: bind passes the finder, target and source to a new
 * LeaderListActivity_ViewBinding, which does the view lookup.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LeaderListActivity_ViewBinder implements ViewBinder<LeaderListActivity> {

  @Override
  public Unbinder bind(Finder finder, LeaderListActivity target, Object source) {
    return new LeaderListActivity_ViewBinding(target, finder, source);
  }
}
