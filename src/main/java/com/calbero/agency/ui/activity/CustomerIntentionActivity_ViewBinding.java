/*
 * Generated binding that fills the activity's five annotated view fields by resource id and clears
 * them again on unbind. The constructor runs every lookup once. unbind nulls each field and drops
 * its target, so a second unbind throws IllegalStateException.
 */
package com.calbero.agency.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SelectGridView;
import com.calbero.agency.widgets.rangebar.RangeBar;

// Generated code from Butter Knife. Do not modify!
public class CustomerIntentionActivity_ViewBinding<T extends CustomerIntentionActivity> implements Unbinder {
  protected T target;

  public CustomerIntentionActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent from the layout or
    // the view found has a different type.
    target.vHouseType = finder.findRequiredViewAsType(source, R.id.v_room, "field 'vHouseType'", SelectGridView.class);
    target.tvArea = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.rangeArea = finder.findRequiredViewAsType(source, R.id.range_area, "field 'rangeArea'", RangeBar.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rangePrice = finder.findRequiredViewAsType(source, R.id.range_price, "field 'rangePrice'", RangeBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vHouseType = null;
    target.tvArea = null;
    target.rangeArea = null;
    target.tvPrice = null;
    target.rangePrice = null;

    this.target = null;
  }
}
