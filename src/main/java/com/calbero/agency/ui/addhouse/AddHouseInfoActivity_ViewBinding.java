/*
 * Binds each listed view field of an AddHouseInfoActivity to its view in the layout when
 * constructed, and clears those same fields again on unbind. The constructor looks up all sixteen
 * views by resource id, each with a required type. unbind nulls the same sixteen fields and then
 * drops the target, so each binding object is built once and unbound once, in that order.
 */
package com.calbero.agency.ui.addhouse;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.CheckStatusTextView;
import com.calbero.agency.widgets.DecNumEditText;
import com.calbero.agency.widgets.ListItemView;

public class AddHouseInfoActivity_ViewBinding<T extends AddHouseInfoActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which marks this binding as
   * spent.
   */
  protected T target;

  /**
   * Butter Knife's findRequiredViewAsType throws an exception that names the quoted field if the
   * id is not found in source or the view is not of the given class. A layout change that drops or
   * retypes one of these views therefore fails here rather than later.
   */
  public AddHouseInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.vHuxing = finder.findRequiredViewAsType(source, R.id.view_huxing, "field 'vHuxing'", ListItemView.class);
    target.vPayment = finder.findRequiredViewAsType(source, R.id.view_payment, "field 'vPayment'", ListItemView.class);
    target.vUsePurpose = finder.findRequiredViewAsType(source, R.id.view_use_purpose, "field 'vUsePurpose'", ListItemView.class);
    target.vHouseType = finder.findRequiredViewAsType(source, R.id.view_house_type, "field 'vHouseType'", ListItemView.class);
    target.vOrientation = finder.findRequiredViewAsType(source, R.id.view_house_orientation, "field 'vOrientation'", ListItemView.class);
    target.vFitment = finder.findRequiredViewAsType(source, R.id.view_fitment, "field 'vFitment'", ListItemView.class);
    target.vStatus = finder.findRequiredViewAsType(source, R.id.view_status, "field 'vStatus'", ListItemView.class);
    target.etArea = finder.findRequiredViewAsType(source, R.id.et_house_area, "field 'etArea'", DecNumEditText.class);
    target.etPrice = finder.findRequiredViewAsType(source, R.id.et_house_price, "field 'etPrice'", DecNumEditText.class);
    target.etBasePrice = finder.findRequiredViewAsType(source, R.id.et_house_base_price, "field 'etBasePrice'", DecNumEditText.class);
    target.etRentPrice = finder.findRequiredViewAsType(source, R.id.et_house_rent_price, "field 'etRentPrice'", DecNumEditText.class);
    target.vRentTime = finder.findRequiredViewAsType(source, R.id.view_renttime, "field 'vRentTime'", ListItemView.class);
    target.ivAreaLock = finder.findRequiredViewAsType(source, R.id.iv_area_lock, "field 'ivAreaLock'", ImageView.class);
    target.layoutSell = finder.findRequiredViewAsType(source, R.id.layout_sell, "field 'layoutSell'", LinearLayout.class);
    target.layoutRent = finder.findRequiredViewAsType(source, R.id.layout_rent, "field 'layoutRent'", LinearLayout.class);
    target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", CheckStatusTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call is rejected rather than silently repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vHuxing = null;
    target.vPayment = null;
    target.vUsePurpose = null;
    target.vHouseType = null;
    target.vOrientation = null;
    target.vFitment = null;
    target.vStatus = null;
    target.etArea = null;
    target.etPrice = null;
    target.etBasePrice = null;
    target.etRentPrice = null;
    target.vRentTime = null;
    target.ivAreaLock = null;
    target.layoutSell = null;
    target.layoutRent = null;
    target.btnNext = null;

    // Releasing the activity reference lets it be garbage-collected even if this binding object is
    // still held.
    this.target = null;
  }
}
