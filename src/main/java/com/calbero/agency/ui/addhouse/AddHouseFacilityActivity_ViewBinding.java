/*
 * Looks up the activity's fifteen annotated views (fourteen toggles and btnNext) by id in the
 * given source, assigns them to its fields, and nulls them again on unbind. tvNext is not bound
 * here because it comes from the toolbar.
 */
package com.calbero.agency.ui.addhouse;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.zcw.togglebutton.ToggleButton;

public class AddHouseFacilityActivity_ViewBinding<T extends AddHouseFacilityActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails, naming the quoted field, if the id is absent from the source or
   * is not of the given type. Every id bound here must therefore exist in the activity's layout.
   */
  public AddHouseFacilityActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tbWater = finder.findRequiredViewAsType(source, R.id.tb_water, "field 'tbWater'", ToggleButton.class);
    target.tbElec = finder.findRequiredViewAsType(source, R.id.tb_elec, "field 'tbElec'", ToggleButton.class);
    target.tbGas = finder.findRequiredViewAsType(source, R.id.tb_gas, "field 'tbGas'", ToggleButton.class);
    target.tbBroadband = finder.findRequiredViewAsType(source, R.id.tb_broadband, "field 'tbBroadband'", ToggleButton.class);
    target.tbFloorHeat = finder.findRequiredViewAsType(source, R.id.tb_floorheat, "field 'tbFloorHeat'", ToggleButton.class);
    target.tbTele = finder.findRequiredViewAsType(source, R.id.tb_tele, "field 'tbTele'", ToggleButton.class);
    target.tbBed = finder.findRequiredViewAsType(source, R.id.tb_bed, "field 'tbBed'", ToggleButton.class);
    target.tbTv = finder.findRequiredViewAsType(source, R.id.tb_tv, "field 'tbTv'", ToggleButton.class);
    target.tbFridge = finder.findRequiredViewAsType(source, R.id.tb_fridge, "field 'tbFridge'", ToggleButton.class);
    target.tbAircondition = finder.findRequiredViewAsType(source, R.id.tb_aircondition, "field 'tbAircondition'", ToggleButton.class);
    target.tbWaterheater = finder.findRequiredViewAsType(source, R.id.tb_waterheater, "field 'tbWaterheater'", ToggleButton.class);
    target.tbWashing = finder.findRequiredViewAsType(source, R.id.tb_washing, "field 'tbWashing'", ToggleButton.class);
    target.tbFurniture = finder.findRequiredViewAsType(source, R.id.tb_furniture, "field 'tbFurniture'", ToggleButton.class);
    target.tbNone = finder.findRequiredViewAsType(source, R.id.tb_none, "field 'tbNone'", ToggleButton.class);
    target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any use of these fields in the activity meets null, while the views themselves
    // can be released.
    target.tbWater = null;
    target.tbElec = null;
    target.tbGas = null;
    target.tbBroadband = null;
    target.tbFloorHeat = null;
    target.tbTele = null;
    target.tbBed = null;
    target.tbTv = null;
    target.tbFridge = null;
    target.tbAircondition = null;
    target.tbWaterheater = null;
    target.tbWashing = null;
    target.tbFurniture = null;
    target.tbNone = null;
    target.btnNext = null;

    // Marks this binding as used up.
    this.target = null;
  }
}
