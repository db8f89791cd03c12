/*
 * Binds the twelve @BindView fields of AddCustomerActivity. The constructor looks up each view by
 * id in the source and assigns it to the activity's package-private field. unbind sets every one
 * of those fields back to null and then drops the target reference. Views must be bound before the
 * activity's setup code reads the fields. unbind may run only once, because a second call finds
 * the target already cleared and throws.
 */
package com.calbero.agency.ui.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SelectGridView;

public class AddCustomerActivity_ViewBinding<T extends AddCustomerActivity> implements Unbinder {
  protected T target;

  public AddCustomerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field description names the field in that error.
    target.ivContact = finder.findRequiredViewAsType(source, R.id.iv_addcustomer_contact, "field 'ivContact'", ImageView.class);
    target.tvChooseCountry = finder.findRequiredViewAsType(source, R.id.tv_addcustomer_country, "field 'tvChooseCountry'", TextView.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_addcustomer_name, "field 'etName'", EditText.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_addcustomer_phone, "field 'etPhone'", EditText.class);
    target.etTelArea = finder.findRequiredViewAsType(source, R.id.et_addcustomer_telarea, "field 'etTelArea'", EditText.class);
    target.etTel = finder.findRequiredViewAsType(source, R.id.et_addcustomer_tel, "field 'etTel'", EditText.class);
    target.viewSource = finder.findRequiredViewAsType(source, R.id.view_addcustomer_source, "field 'viewSource'", SelectGridView.class);
    target.viewLevel = finder.findRequiredViewAsType(source, R.id.view_addcustomer_level, "field 'viewLevel'", SelectGridView.class);
    target.tvAddDemand = finder.findRequiredViewAsType(source, R.id.tv_addcustomer_adddemand, "field 'tvAddDemand'", TextView.class);
    target.tvAddPotential = finder.findRequiredViewAsType(source, R.id.tv_addcustomer_addpotential, "field 'tvAddPotential'", TextView.class);
    target.tvCountryCode = finder.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    target.tvCountryCode2 = finder.findRequiredViewAsType(source, R.id.tv_country_code2, "field 'tvCountryCode2'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivContact = null;
    target.tvChooseCountry = null;
    target.etName = null;
    target.etPhone = null;
    target.etTelArea = null;
    target.etTel = null;
    target.viewSource = null;
    target.viewLevel = null;
    target.tvAddDemand = null;
    target.tvAddPotential = null;
    target.tvCountryCode = null;
    target.tvCountryCode2 = null;

    // Clearing the target is what makes any later unbind call throw.
    this.target = null;
  }
}
