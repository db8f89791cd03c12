/*
 * Generated binding that looks up the search screen's four views by id into the activity's fields.
 * Its unbind nulls those fields and its target, so a second unbind throws IllegalStateException.
 * Each lookup throws if its id is missing from the layout.
 */
package com.calbero.agency.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

// Generated code from Butter Knife. Do not modify!
public class CustomerSearchActivity_ViewBinding<T extends CustomerSearchActivity> implements Unbinder {
  protected T target;

  public CustomerSearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_customer_search, "field 'etSearch'", EditText.class);
    target.rvHistory = finder.findRequiredViewAsType(source, R.id.rv_customer_search, "field 'rvHistory'", RecyclerView.class);
    target.tvHistory = finder.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCancel = null;
    target.etSearch = null;
    target.rvHistory = null;
    target.tvHistory = null;

    this.target = null;
  }
}
