/*
 * Binds the add-contact form's views into the fields of AddContactActivity and clears them again
 * on unbind. The constructor looks up each view by id and casts it to its field's type. unbind
 * nulls every field and drops the target, so a binding can be released only once.
 */
package com.calbero.agency.ui.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SelectGridView;

public class AddContactActivity_ViewBinding<T extends AddContactActivity> implements Unbinder {
  protected T target;

  public AddContactActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here, and the quoted
    // field name is used in that error message.
    target.viewType = finder.findRequiredViewAsType(source, R.id.view_addcontact_type, "field 'viewType'", SelectGridView.class);
    target.ivContact = finder.findRequiredViewAsType(source, R.id.iv_addcontact_contact, "field 'ivContact'", ImageView.class);
    target.tvChooseCountry = finder.findRequiredViewAsType(source, R.id.tv_addcustomer_country, "field 'tvChooseCountry'", TextView.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_addcontact_name, "field 'etName'", EditText.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_addcontact_phone, "field 'etPhone'", EditText.class);
    target.etTel = finder.findRequiredViewAsType(source, R.id.et_addcontact_tel, "field 'etTel'", EditText.class);
    target.etTelA = finder.findRequiredViewAsType(source, R.id.et_addcontact_tel_area, "field 'etTelA'", EditText.class);
    target.tvCountryCode = finder.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    target.tvCountryCode2 = finder.findRequiredViewAsType(source, R.id.tv_country_code2, "field 'tvCountryCode2'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the target was set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewType = null;
    target.ivContact = null;
    target.tvChooseCountry = null;
    target.etName = null;
    target.etPhone = null;
    target.etTel = null;
    target.etTelA = null;
    target.tvCountryCode = null;
    target.tvCountryCode2 = null;

    // Dropping the target stops the binding from holding the activity after the views are
    // released.
    this.target = null;
  }
}
