/*
 * Assigns LeaderListActivity's mSwipeRecyclerView from the view with id swipeLayout_leader_list
 * when constructed, and on unbind clears that field and drops its own target reference.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SwipeRecyclerView;

public class LeaderListActivity_ViewBinding<T extends LeaderListActivity> implements Unbinder {
  protected T target;

  public LeaderListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSwipeRecyclerView = finder.findRequiredViewAsType(source, R.id.swipeLayout_leader_list, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Once unbound the target is null, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRecyclerView = null;

    this.target = null;
  }
}
