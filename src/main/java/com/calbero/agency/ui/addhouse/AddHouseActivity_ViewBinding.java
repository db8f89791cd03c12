/*
 * Looks up ten views of AddHouseActivity by resource id in the given source and stores them in the
 * activity's fields, and unbind sets the same fields back to null. The binding holds the target
 * only between construction and unbind, so it can be released once.
 */
package com.calbero.agency.ui.addhouse;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.ListItemView;

public class AddHouseActivity_ViewBinding<T extends AddHouseActivity> implements Unbinder {
  protected T target;

  public AddHouseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup must find a view of the given type, and the quoted field name appears in the
    // error Butter Knife raises when it does not.
    target.vHouseAddress = finder.findRequiredViewAsType(source, R.id.view_house_address, "field 'vHouseAddress'", ListItemView.class);
    target.vEntrustType = finder.findRequiredViewAsType(source, R.id.view_entrust_type, "field 'vEntrustType'", ListItemView.class);
    target.layoutHouseInfo = finder.findRequiredViewAsType(source, R.id.layout_house_info, "field 'layoutHouseInfo'", RelativeLayout.class);
    target.vHouseInfo = finder.findRequiredViewAsType(source, R.id.view_house_info, "field 'vHouseInfo'", ListItemView.class);
    target.vSellPoint = finder.findRequiredViewAsType(source, R.id.view_sell_point, "field 'vSellPoint'", ListItemView.class);
    target.vContact = finder.findRequiredViewAsType(source, R.id.view_contact, "field 'vContact'", ListItemView.class);
    target.vActivatePerson = finder.findRequiredViewAsType(source, R.id.view_activate_person, "field 'vActivatePerson'", ListItemView.class);
    target.vUpload = finder.findRequiredViewAsType(source, R.id.view_upload, "field 'vUpload'", ListItemView.class);
    target.btnSave = finder.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.tvHouseInfo = finder.findRequiredViewAsType(source, R.id.tv_house_info, "field 'tvHouseInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vHouseAddress = null;
    target.vEntrustType = null;
    target.layoutHouseInfo = null;
    target.vHouseInfo = null;
    target.vSellPoint = null;
    target.vContact = null;
    target.vActivatePerson = null;
    target.vUpload = null;
    target.btnSave = null;
    target.tvHouseInfo = null;

    // Dropping the target reference marks this binding as used up.
    this.target = null;
  }
}
