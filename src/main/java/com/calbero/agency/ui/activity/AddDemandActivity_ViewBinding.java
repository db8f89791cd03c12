/*
 * Copies the twelve views that AddDemandActivity marks with BindView into its fields when
 * constructed, and sets those fields back to null on unbind. Each lookup uses
 * findRequiredViewAsType, which fails at bind time if the layout lacks the id or the view has
 * another type; the quoted string names the field in that failure.
 */
package com.calbero.agency.ui.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SelectGridView;

public class AddDemandActivity_ViewBinding<T extends AddDemandActivity> implements Unbinder {
  /**
   * Kept so that unbind can reach the fields; null marks bindings that are already cleared.
   */
  protected T target;

  public AddDemandActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viewType = finder.findRequiredViewAsType(source, R.id.view_adddemand_type, "field 'viewType'", SelectGridView.class);
    target.layoutChooseArea = finder.findRequiredViewAsType(source, R.id.layout_adddemand_choose_area, "field 'layoutChooseArea'", RelativeLayout.class);
    target.tvChooseArea = finder.findRequiredViewAsType(source, R.id.tv_adddemand_area, "field 'tvChooseArea'", TextView.class);
    target.layoutChooseHouse = finder.findRequiredViewAsType(source, R.id.layout_adddemand_choose_house, "field 'layoutChooseHouse'", RelativeLayout.class);
    target.tvChooseHouse = finder.findRequiredViewAsType(source, R.id.tv_adddemand_house, "field 'tvChooseHouse'", TextView.class);
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_adddemand_content, "field 'etContent'", EditText.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_adddemand_content_count, "field 'tvCount'", TextView.class);
    target.layoutName = finder.findRequiredViewAsType(source, R.id.layout_name, "field 'layoutName'", LinearLayout.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.layoutPeople = finder.findRequiredViewAsType(source, R.id.layout_adddemand_choose_people, "field 'layoutPeople'", RelativeLayout.class);
    target.tvPeople = finder.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    target.layoutTop = finder.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewType = null;
    target.layoutChooseArea = null;
    target.tvChooseArea = null;
    target.layoutChooseHouse = null;
    target.tvChooseHouse = null;
    target.etContent = null;
    target.tvCount = null;
    target.layoutName = null;
    target.etName = null;
    target.layoutPeople = null;
    target.tvPeople = null;
    target.layoutTop = null;

    // Clearing the reference releases the activity and makes any later unbind call hit the check
    // above.
    this.target = null;
  }
}
