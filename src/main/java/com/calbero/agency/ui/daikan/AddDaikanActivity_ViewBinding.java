/*
 * Binds the six @BindView fields of AddDaikanActivity. The constructor looks up each view by id in
 * the source, casts it to the field's type and assigns it directly. unbind later clears those
 * fields and drops the target.
 */
package com.calbero.agency.ui.daikan;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.CheckValidEditText;
import com.calbero.agency.widgets.SelectGridView;
import com.zcw.togglebutton.ToggleButton;

public class AddDaikanActivity_ViewBinding<T extends AddDaikanActivity> implements Unbinder {
  protected T target;

  public AddDaikanActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The fields are assigned directly from this class, so they must stay visible within the
    // package and not be private.
    target.viewType = finder.findRequiredViewAsType(source, R.id.view_adddaikan_type, "field 'viewType'", SelectGridView.class);
    target.etSureCode = finder.findRequiredViewAsType(source, R.id.et_sure_code, "field 'etSureCode'", CheckValidEditText.class);
    target.mToggleAccompany = finder.findRequiredViewAsType(source, R.id.tb_adddaikan, "field 'mToggleAccompany'", ToggleButton.class);
    target.layoutChooseAccompany = finder.findRequiredViewAsType(source, R.id.layout_adddaikan_choose_accompany, "field 'layoutChooseAccompany'", RelativeLayout.class);
    target.tvChooseAccompany = finder.findRequiredViewAsType(source, R.id.tv_adddaikan_choose_accompany, "field 'tvChooseAccompany'", TextView.class);
    target.cbManage = finder.findRequiredViewAsType(source, R.id.cb_adddaikan_manager, "field 'cbManage'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewType = null;
    target.etSureCode = null;
    target.mToggleAccompany = null;
    target.layoutChooseAccompany = null;
    target.tvChooseAccompany = null;
    target.cbManage = null;

    this.target = null;
  }
}
