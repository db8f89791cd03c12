/*
 * Looks up fifteen required views in the given source and stores each in the matching field of an
 * EntrustOprResActivity, then clears those same fields on unbind. The constructor does every
 * lookup once and keeps the target. Unbind nulls that target reference, so it works only once and
 * a second call throws.
 */
package com.calbero.agency.ui.entrust;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.DrawableCenterTextView;

public class EntrustOprResActivity_ViewBinding<T extends EntrustOprResActivity> implements Unbinder {
  protected T target;

  public EntrustOprResActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name is the text used in that failure message.
    target.tvMsg = finder.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvFrameMsg = finder.findRequiredViewAsType(source, R.id.tv_framemsg, "field 'tvFrameMsg'", TextView.class);
    target.tvNotice = finder.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    // tvCall is typed as the project's DrawableCenterTextView, so the view at tv_call in the
    // layout must be that class, not a plain TextView.
    target.tvCall = finder.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", DrawableCenterTextView.class);
    target.tvCustomer = finder.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvEntrustType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvEntrustType'", TextView.class);
    target.tvEntrustTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvEntrustTime'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvFrame = finder.findRequiredViewAsType(source, R.id.tv_frame, "field 'tvFrame'", TextView.class);
    target.tvArea = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvPriceText = finder.findRequiredViewAsType(source, R.id.tv_price_text, "field 'tvPriceText'", TextView.class);
    target.btnCancel = finder.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnActive = finder.findRequiredViewAsType(source, R.id.btn_active, "field 'btnActive'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing here makes a second call fail loudly
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the activity's references to its views, so they are not kept
    // reachable through the activity after unbinding.
    target.tvMsg = null;
    target.tvFrameMsg = null;
    target.tvNotice = null;
    target.tvCall = null;
    target.tvCustomer = null;
    target.tvEntrustType = null;
    target.tvEntrustTime = null;
    target.tvAddress = null;
    target.tvFrame = null;
    target.tvArea = null;
    target.tvPrice = null;
    target.tvRemark = null;
    target.tvPriceText = null;
    target.btnCancel = null;
    target.btnActive = null;

    // Clearing the target last is what makes a repeated unbind hit the null check above.
    this.target = null;
  }
}
