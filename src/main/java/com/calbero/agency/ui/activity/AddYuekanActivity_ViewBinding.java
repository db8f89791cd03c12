/*
 * Butter Knife binding for AddYuekanActivity. The constructor looks up the house RecyclerView and
 * the CheckStatusTextView in the given source and stores them in the activity's fields; a missing
 * view or a wrong type fails there. unbind() clears both fields and drops the target.
 */
package com.calbero.agency.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.CheckStatusTextView;

public class AddYuekanActivity_ViewBinding<T extends AddYuekanActivity> implements Unbinder {
  protected T target;

  public AddYuekanActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rvHouse = finder.findRequiredViewAsType(source, R.id.rv_adddaikan_house, "field 'rvHouse'", RecyclerView.class);
    target.tvAddyuekan = finder.findRequiredViewAsType(source, R.id.tv_add_yuekan, "field 'tvAddyuekan'", CheckStatusTextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvHouse = null;
    target.tvAddyuekan = null;

    this.target = null;
  }
}
