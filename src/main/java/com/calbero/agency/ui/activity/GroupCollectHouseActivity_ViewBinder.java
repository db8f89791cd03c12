/*
 * Entry point that creates a GroupCollectHouseActivity_ViewBinding for the given target and
 * source, and returns it as the Unbinder that later clears those views.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupCollectHouseActivity_ViewBinder implements ViewBinder<GroupCollectHouseActivity> {
  @Override
  public Unbinder bind(Finder finder, GroupCollectHouseActivity target, Object source) {
    return new GroupCollectHouseActivity_ViewBinding<>(target, finder, source);
  }
}
