/*
 * Fills the rvMessage field of SystemMsgFragment from the inflated views at construction and
 * clears it on unbind. It holds the fragment only between those two calls.
 */
package com.calbero.agency.ui.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SwipeRecyclerView;

public class SystemMsgFragment_ViewBinding<T extends SystemMsgFragment> implements Unbinder {
  protected T target;

  public SystemMsgFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The required lookup fails if R.id.rv_message is missing or is not a SwipeRecyclerView; the
    // string names the field in that error.
    target.rvMessage = finder.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMessage = null;

    this.target = null;
  }
}
