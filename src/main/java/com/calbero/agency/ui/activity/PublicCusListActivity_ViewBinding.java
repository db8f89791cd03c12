/*
 * Fills the activity's three @BindView fields from the source view in the constructor and clears
 * them again in unbind. findRequiredViewAsType looks each view up by id and casts it, and the
 * quoted field name goes into its error message.
 */
package com.calbero.agency.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SwipeRecyclerView;

public class PublicCusListActivity_ViewBinding<T extends PublicCusListActivity> implements Unbinder {
  protected T target;

  public PublicCusListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_customer, "field 'mRecyclerView'", SwipeRecyclerView.class);
    target.tvSearch = finder.findRequiredViewAsType(source, R.id.tv_customer_search, "field 'tvSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.mRecyclerView = null;
    target.tvSearch = null;

    this.target = null;
  }
}
