/*
 * Fills the view fields of OlYuekanOprResActivity from its layout by id and clears them again on
 * unbind, so the activity's fields are usable only between those two calls.
 */
package com.calbero.agency.ui.olyuekan;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.DrawableCenterTextView;

public class OlYuekanOprResActivity_ViewBinding<T extends OlYuekanOprResActivity> implements Unbinder {
  protected T target;

  public OlYuekanOprResActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws, naming the field, if the id is
    // absent or the view has a different type.
    target.tvMsg = finder.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvCall = finder.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", DrawableCenterTextView.class);
    target.lvHouse = finder.findRequiredViewAsType(source, R.id.lv_house, "field 'lvHouse'", ListView.class);
    target.btnCancel = finder.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    // The btn_addtime view is stored in the field btnActive.
    target.btnActive = finder.findRequiredViewAsType(source, R.id.btn_addtime, "field 'btnActive'", Button.class);
    target.tvCustTime = finder.findRequiredViewAsType(source, R.id.tv_cust_time, "field 'tvCustTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMsg = null;
    target.tvCall = null;
    target.lvHouse = null;
    target.btnCancel = null;
    target.btnActive = null;
    target.tvCustTime = null;

    this.target = null;
  }
}
