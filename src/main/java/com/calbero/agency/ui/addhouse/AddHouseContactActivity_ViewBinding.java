/*
 * Finds seven views of AddHouseContactActivity by resource id in the source and assigns them to
 * the activity's fields. unbind nulls the same seven fields and drops the target.
 */
package com.calbero.agency.ui.addhouse;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.ListItemView;

public class AddHouseContactActivity_ViewBinding<T extends AddHouseContactActivity> implements Unbinder {
  protected T target;

  public AddHouseContactActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails in Butter Knife if the id is absent or the view is of another type.
    target.layoutAdd = finder.findRequiredViewAsType(source, R.id.layout_addcontact, "field 'layoutAdd'", LinearLayout.class);
    target.lvNew = finder.findRequiredViewAsType(source, R.id.lv_contact_new, "field 'lvNew'", ListView.class);
    target.layoutHistory = finder.findRequiredViewAsType(source, R.id.layout_contact_history, "field 'layoutHistory'", LinearLayout.class);
    target.lvHistory = finder.findRequiredViewAsType(source, R.id.lv_contact_history, "field 'lvHistory'", ListView.class);
    target.tvHistory = finder.findRequiredViewAsType(source, R.id.tv_contact_history, "field 'tvHistory'", TextView.class);
    // The owner row must be the custom ListItemView, so a view of another type under this id fails
    // the type check.
    target.vBelongPerson = finder.findRequiredViewAsType(source, R.id.view_belong_person, "field 'vBelongPerson'", ListItemView.class);
    target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed, because the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutAdd = null;
    target.lvNew = null;
    target.layoutHistory = null;
    target.lvHistory = null;
    target.tvHistory = null;
    target.vBelongPerson = null;
    target.btnNext = null;

    this.target = null;
  }
}
