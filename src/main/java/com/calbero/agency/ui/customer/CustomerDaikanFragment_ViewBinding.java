/*
 * Fills the fragment's list, filter and count view fields from the source view on construction,
 * and nulls them on unbind.
 */
package com.calbero.agency.ui.customer;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SwipeRecyclerView;

public class CustomerDaikanFragment_ViewBinding<T extends CustomerDaikanFragment> implements Unbinder {
  protected T target;

  public CustomerDaikanFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has another type, and it
    // names the affected field in the message.
    target.rvCustomerDaikan = finder.findRequiredViewAsType(source, R.id.rv_customer_daikan, "field 'rvCustomerDaikan'", SwipeRecyclerView.class);
    target.tvFilter = finder.findRequiredViewAsType(source, R.id.tv_customer_filter, "field 'tvFilter'", TextView.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCustomerDaikan = null;
    target.tvFilter = null;
    target.tvCount = null;

    // Clearing target makes any further unbind throw.
    this.target = null;
  }
}
