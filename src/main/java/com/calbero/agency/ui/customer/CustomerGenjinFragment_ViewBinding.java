/*
 * Binds CustomerGenjinFragment's list, filter and count views by id through ButterKnife's Finder,
 * which requires each view to exist with the given type. unbind sets these fields back to null,
 * and a second call throws.
 */
package com.calbero.agency.ui.customer;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SwipeRecyclerView;

public class CustomerGenjinFragment_ViewBinding<T extends CustomerGenjinFragment> implements Unbinder {
  protected T target;

  public CustomerGenjinFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rvCustomerFollow = finder.findRequiredViewAsType(source, R.id.rv_customer_follow, "field 'rvCustomerFollow'", SwipeRecyclerView.class);
    target.tvFilter = finder.findRequiredViewAsType(source, R.id.tv_customer_filter, "field 'tvFilter'", TextView.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCustomerFollow = null;
    target.tvFilter = null;
    target.tvCount = null;

    // Clearing target here is what makes a repeated unbind fail the null check above.
    this.target = null;
  }
}
