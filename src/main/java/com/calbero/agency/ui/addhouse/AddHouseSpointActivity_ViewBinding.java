/*
 * ButterKnife binding for AddHouseSpointActivity. The constructor looks up each annotated view in
 * source and writes it into the activity's fields; unbind sets those fields back to null. It holds
 * the target until unbind, after which it can't be unbound again. Fields without @BindView, such
 * as tvNext and mVO, are never touched here.
 */
package com.calbero.agency.ui.addhouse;

import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.DropMultiSelectView;

public class AddHouseSpointActivity_ViewBinding<T extends AddHouseSpointActivity> implements Unbinder {
  protected T target;

  /**
   * target is the activity whose package-private fields are set, and source is the object that
   * finder searches for each id.
   */
  public AddHouseSpointActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id isn't found in source or the view
    // isn't of the given class; the quoted field text names the field in that message. Each id
    // here must match the @BindView id on the same field.
    target.layoutSell = finder.findRequiredViewAsType(source, R.id.layout_point_sell, "field 'layoutSell'", LinearLayout.class);
    target.viewSellHouseType = finder.findRequiredViewAsType(source, R.id.view_sell_house_type, "field 'viewSellHouseType'", DropMultiSelectView.class);
    target.viewSellHouseStructure = finder.findRequiredViewAsType(source, R.id.view_sell_house_structure, "field 'viewSellHouseStructure'", DropMultiSelectView.class);
    target.viewSellHousePosition = finder.findRequiredViewAsType(source, R.id.view_sell_house_position, "field 'viewSellHousePosition'", DropMultiSelectView.class);
    target.viewSellHouseAddition = finder.findRequiredViewAsType(source, R.id.view_sell_house_addition, "field 'viewSellHouseAddition'", DropMultiSelectView.class);
    target.viewSellHouseFitment = finder.findRequiredViewAsType(source, R.id.view_sell_house_fitment, "field 'viewSellHouseFitment'", DropMultiSelectView.class);
    target.layoutRent = finder.findRequiredViewAsType(source, R.id.layout_point_rent, "field 'layoutRent'", LinearLayout.class);
    target.viewRentHouseType = finder.findRequiredViewAsType(source, R.id.view_rent_house_type, "field 'viewRentHouseType'", DropMultiSelectView.class);
    target.viewRentHouseStructure = finder.findRequiredViewAsType(source, R.id.view_rent_house_structure, "field 'viewRentHouseStructure'", DropMultiSelectView.class);
    target.viewRentHousePosition = finder.findRequiredViewAsType(source, R.id.view_rent_house_position, "field 'viewRentHousePosition'", DropMultiSelectView.class);
    target.viewRentHouseAddition = finder.findRequiredViewAsType(source, R.id.view_rent_house_addition, "field 'viewRentHouseAddition'", DropMultiSelectView.class);
    target.viewRentHouseFitment = finder.findRequiredViewAsType(source, R.id.view_rent_house_fitment, "field 'viewRentHouseFitment'", DropMultiSelectView.class);
    target.btnSave = finder.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here, because the first call nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the activity's references to these views after unbinding.
    target.layoutSell = null;
    target.viewSellHouseType = null;
    target.viewSellHouseStructure = null;
    target.viewSellHousePosition = null;
    target.viewSellHouseAddition = null;
    target.viewSellHouseFitment = null;
    target.layoutRent = null;
    target.viewRentHouseType = null;
    target.viewRentHouseStructure = null;
    target.viewRentHousePosition = null;
    target.viewRentHouseAddition = null;
    target.viewRentHouseFitment = null;
    target.btnSave = null;

    // Clearing target is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
