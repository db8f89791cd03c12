/*
 * Creates the RolesListActivity_ViewBinding that looks up this activity's SwipeRecyclerView; the
 * Unbinder it returns clears the field again.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

//Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public final class RolesListActivity_ViewBinder implements ViewBinder<RolesListActivity> {
  @Override
  public Unbinder bind(Finder finder, RolesListActivity target, Object source) {
    return new RolesListActivity_ViewBinding<>(target, finder, source);
  }
}
