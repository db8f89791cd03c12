/*
 * Finds the fragment's area and unit price edit fields and its text view in the inflated source
 * and stores them in the fragment's fields. Unbind clears those fields again, so the fragment
 * stops holding the views.
 */
package com.calbero.agency.ui.tax;

import android.support.v7.widget.AppCompatEditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

public class NewHouseCalcFragment_ViewBinding<T extends NewHouseCalcFragment> implements Unbinder {
  protected T target;

  public NewHouseCalcFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.aet_house_area = finder.findRequiredViewAsType(source, R.id.aet_house_area, "field 'aet_house_area'", AppCompatEditText.class);
    target.aet_house_unit_price = finder.findRequiredViewAsType(source, R.id.aet_house_unit_price, "field 'aet_house_unit_price'", AppCompatEditText.class);
    target.btn_tax_fragment = finder.findRequiredViewAsType(source, R.id.btn_tax_fragment, "field 'btn_tax_fragment'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.aet_house_area = null;
    target.aet_house_unit_price = null;
    target.btn_tax_fragment = null;

    this.target = null;
  }
}
