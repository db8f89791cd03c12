/*
 * Looks up the four views of ImportCustomerActivity by id and assigns them to its package-visible
 * fields, and clears them again on unbind. Each findRequiredViewAsType call fails if the view is
 * missing or has another type.
 */
package com.calbero.agency.ui.importcus;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SwipeRecyclerView;

public class ImportCustomerActivity_ViewBinding<T extends ImportCustomerActivity> implements Unbinder {
  protected T target;

  public ImportCustomerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'ivBack'", ImageView.class);
    target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivSearch'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_customer, "field 'mRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.ivSearch = null;
    target.tvTitle = null;
    target.mRecyclerView = null;

    // Once target is cleared, any second unbind throws at the null check above instead of touching
    // the activity again.
    this.target = null;
  }
}
