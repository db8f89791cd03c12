/*
 * Fills the rvOlshop field of GoldZhanweiChildFragment from the inflated views and clears it on
 * unbind, holding the fragment only in between.
 */
package com.calbero.agency.ui.olshop;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SwipeRecyclerView;

public class GoldZhanweiChildFragment_ViewBinding<T extends GoldZhanweiChildFragment> implements Unbinder {
  protected T target;

  public GoldZhanweiChildFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails if R.id.rv_online_shop is missing or is not a SwipeRecyclerView.
    target.rvOlshop = finder.findRequiredViewAsType(source, R.id.rv_online_shop, "field 'rvOlshop'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice fails because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvOlshop = null;

    this.target = null;
  }
}
