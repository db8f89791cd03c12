/*
 * Looks up the four views DaikanSearchActivity needs from the source and assigns them to its
 * fields, and unbind clears them again. findRequiredViewAsType gets each field's name to use in
 * its error message. unbind works once: the target is cleared at the end, so a second call throws
 * IllegalStateException.
 */
package com.calbero.agency.ui.daikan;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

public class DaikanSearchActivity_ViewBinding<T extends DaikanSearchActivity> implements Unbinder {
  protected T target;

  public DaikanSearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.rvHouse = finder.findRequiredViewAsType(source, R.id.rv_house, "field 'rvHouse'", RecyclerView.class);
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
