/*
 * Looks up the fragment's five views by resource id in the given source and stores them in its
 * package-private fields when constructed, then clears those fields again when unbind is called.
 */
package com.calbero.agency.ui.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.calbero.agency.widgets.dropdownmenu.ExpandTabView;
import com.calbero.agency.widgets.flowlayout.TagFlowLayout;

public class SelectHouseListFragment_ViewBinding<T extends SelectHouseListFragment> implements Unbinder {
  protected T target;

  public SelectHouseListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view that is not of the stated type, stops
    // binding with an error that quotes the field name, so the layout must contain all five views.
    target.rvHouse = finder.findRequiredViewAsType(source, R.id.rv_house, "field 'rvHouse'", SwipeRecyclerView.class);
    target.tvSure = finder.findRequiredViewAsType(source, R.id.tv_house_add_fangdan_sure, "field 'tvSure'", TextView.class);
    target.mExpandTabView = finder.findRequiredViewAsType(source, R.id.expandtab_view, "field 'mExpandTabView'", ExpandTabView.class);
    target.mTvClearTags = finder.findRequiredViewAsType(source, R.id.tv_clear_tags, "field 'mTvClearTags'", TextView.class);
    target.mMenuTagFlowLayout = finder.findRequiredViewAsType(source, R.id.tag_flowlayout, "field 'mMenuTagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvHouse = null;
    target.tvSure = null;
    target.mExpandTabView = null;
    target.mTvClearTags = null;
    target.mMenuTagFlowLayout = null;

    this.target = null;
  }
}
