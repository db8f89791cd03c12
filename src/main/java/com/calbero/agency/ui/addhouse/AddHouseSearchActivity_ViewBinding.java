/*
 * Looks up the seven views that AddHouseSearchActivity declares with @BindView and assigns them to
 * its fields, then nulls the same fields on unbind.
 */
package com.calbero.agency.ui.addhouse;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

public class AddHouseSearchActivity_ViewBinding<T extends AddHouseSearchActivity> implements Unbinder {
  /**
   * Cleared by unbind. A null value means this binding has already been released.
   */
  protected T target;

  /**
   * Each lookup throws an exception that names the quoted field if the id is not found in source
   * or the view has another type.
   */
  public AddHouseSearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.rvHouse = finder.findRequiredViewAsType(source, R.id.rv_houses, "field 'rvHouse'", RecyclerView.class);
    target.tvNotice = finder.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvEstate = finder.findRequiredViewAsType(source, R.id.tv_estate, "field 'tvEstate'", TextView.class);
    target.tvBuilding = finder.findRequiredViewAsType(source, R.id.tv_building, "field 'tvBuilding'", TextView.class);
    target.tvFloor = finder.findRequiredViewAsType(source, R.id.tv_floor, "field 'tvFloor'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call is refused with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.tvCancel = null;
    target.rvHouse = null;
    target.tvNotice = null;
    target.tvEstate = null;
    target.tvBuilding = null;
    target.tvFloor = null;

    // Dropping the target releases the activity that this object holds.
    this.target = null;
  }
}
