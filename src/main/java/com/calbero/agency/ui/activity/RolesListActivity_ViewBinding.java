/*
 * Binds and unbinds the SwipeRecyclerView field of a RolesListActivity. The constructor finds
 * R.id.swipeLayout_role_list in the source through the Finder. unbind clears that field and the
 * held target, and throws IllegalStateException when called a second time.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SwipeRecyclerView;

public class RolesListActivity_ViewBinding<T extends RolesListActivity> implements Unbinder {
  protected T target;

  public RolesListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSwipeRecyclerView = finder.findRequiredViewAsType(source, R.id.swipeLayout_role_list, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mSwipeRecyclerView = null;

    this.target = null;
  }
}
