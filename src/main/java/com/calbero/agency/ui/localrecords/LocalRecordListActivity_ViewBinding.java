/*
 * Fills the activity's three view fields from the layout by id and clears them again on unbind.
 * findRequiredViewAsType fails when a view is missing or has the wrong type, so the layout must
 * contain rv_list, layout_delete and layout_empty.
 */
package com.calbero.agency.ui.localrecords;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

public class LocalRecordListActivity_ViewBinding<T extends LocalRecordListActivity> implements Unbinder {
  protected T target;

  public LocalRecordListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.layoutDelete = finder.findRequiredViewAsType(source, R.id.layout_delete, "field 'layoutDelete'", LinearLayout.class);
    target.layoutEmpty = finder.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.layoutDelete = null;
    target.layoutEmpty = null;

    // Dropping the target lets the activity be collected and marks the binding as used.
    this.target = null;
  }
}
