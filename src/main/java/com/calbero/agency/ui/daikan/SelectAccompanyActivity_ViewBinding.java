/*
 * Fills the four view fields of SelectAccompanyActivity by looking each one up by id in the
 * source, and clears them on unbind. The constructor must run before the activity touches those
 * fields. unbind works once, because it nulls the stored target and a second call throws.
 */
package com.calbero.agency.ui.daikan;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.zcw.togglebutton.ToggleButton;

public class SelectAccompanyActivity_ViewBinding<T extends SelectAccompanyActivity> implements Unbinder {
  protected T target;

  public SelectAccompanyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field name goes into that error.
    target.mToggleAccompany = finder.findRequiredViewAsType(source, R.id.tb_adddaikan, "field 'mToggleAccompany'", ToggleButton.class);
    target.layoutChooseAccompany = finder.findRequiredViewAsType(source, R.id.layout_adddaikan_choose_accompany, "field 'layoutChooseAccompany'", RelativeLayout.class);
    target.tvChooseAccompany = finder.findRequiredViewAsType(source, R.id.tv_adddaikan_choose_accompany, "field 'tvChooseAccompany'", TextView.class);
    target.cbManage = finder.findRequiredViewAsType(source, R.id.cb_adddaikan_manager, "field 'cbManage'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToggleAccompany = null;
    target.layoutChooseAccompany = null;
    target.tvChooseAccompany = null;
    target.cbManage = null;

    this.target = null;
  }
}
