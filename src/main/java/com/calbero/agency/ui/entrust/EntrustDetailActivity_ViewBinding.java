/*
 * Assigns ten views of an EntrustDetailActivity to its fields by resource id when constructed, and
 * clears them all on unbind. The binding keeps the target so that unbind can reach it. After
 * unbind the target is null, and a second unbind throws.
 */
package com.calbero.agency.ui.entrust;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.DrawableCenterTextView;

public class EntrustDetailActivity_ViewBinding<T extends EntrustDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails if the id is absent from source or the view is not of the given class, and
   * the quoted field name goes into that error. The target's fields are assigned directly, so they
   * must not be private.
   */
  public EntrustDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvCustomer = finder.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvEntrustType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvEntrustType'", TextView.class);
    target.tvEntrustTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvEntrustTime'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvFrame = finder.findRequiredViewAsType(source, R.id.tv_frame, "field 'tvFrame'", TextView.class);
    target.tvArea = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvPriceText = finder.findRequiredViewAsType(source, R.id.tv_price_text, "field 'tvPriceText'", TextView.class);
    target.tvCall = finder.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", DrawableCenterTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCustomer = null;
    target.tvEntrustType = null;
    target.tvEntrustTime = null;
    target.tvAddress = null;
    target.tvFrame = null;
    target.tvArea = null;
    target.tvPrice = null;
    target.tvRemark = null;
    target.tvPriceText = null;
    target.tvCall = null;

    // Dropping the target marks this binding as spent, so the null check above throws on a repeat
    // call.
    this.target = null;
  }
}
