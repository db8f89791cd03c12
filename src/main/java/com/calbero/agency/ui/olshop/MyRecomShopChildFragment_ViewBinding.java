/*
 * Looks up the fragment's list view in the given source when built, and clears that field again on
 * unbind.
 */
package com.calbero.agency.ui.olshop;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SwipeRecyclerView;

public class MyRecomShopChildFragment_ViewBinding<T extends MyRecomShopChildFragment> implements Unbinder {
  protected T target;

  public MyRecomShopChildFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rvOlshop = finder.findRequiredViewAsType(source, R.id.rv_online_shop, "field 'rvOlshop'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvOlshop = null;

    this.target = null;
  }
}
