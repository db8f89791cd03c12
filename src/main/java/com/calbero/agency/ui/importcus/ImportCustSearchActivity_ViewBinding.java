/*
 * Binds the source grid, both date items and the search button of ImportCustSearchActivity by id
 * at construction; unbind nulls all four fields and then its target, and throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.calbero.agency.ui.importcus;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.ListItemView;
import com.calbero.agency.widgets.SelectGridView;

public class ImportCustSearchActivity_ViewBinding<T extends ImportCustSearchActivity> implements Unbinder {
  protected T target;

  public ImportCustSearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // SelectGridView and ListItemView are looked up by exact type, so the layout views with these
    // ids must be those widgets.
    target.vSrc = finder.findRequiredViewAsType(source, R.id.view_import_src, "field 'vSrc'", SelectGridView.class);
    target.vTimeStart = finder.findRequiredViewAsType(source, R.id.view_time_start, "field 'vTimeStart'", ListItemView.class);
    target.vTimeEnd = finder.findRequiredViewAsType(source, R.id.view_time_end, "field 'vTimeEnd'", ListItemView.class);
    target.btnSearch = finder.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vSrc = null;
    target.vTimeStart = null;
    target.vTimeEnd = null;
    target.btnSearch = null;

    this.target = null;
  }
}
