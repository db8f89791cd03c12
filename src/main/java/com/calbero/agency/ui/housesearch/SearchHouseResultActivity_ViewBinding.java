/*
 * Fills the four view fields of SearchHouseResultActivity from the layout by id when constructed;
 * unbind nulls them and its target, and calling unbind twice throws IllegalStateException.
 */
package com.calbero.agency.ui.housesearch;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.CleanEditText;

public class SearchHouseResultActivity_ViewBinding<T extends SearchHouseResultActivity> implements Unbinder {
  protected T target;

  public SearchHouseResultActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The search box is looked up as CleanEditText, so the layout view with this id must be that
    // widget for the typed lookup to succeed.
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", CleanEditText.class);
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.rvHouse = finder.findRequiredViewAsType(source, R.id.rv_houses, "field 'rvHouse'", RecyclerView.class);
    target.tvNotice = finder.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.tvCancel = null;
    target.rvHouse = null;
    target.tvNotice = null;

    this.target = null;
  }
}
