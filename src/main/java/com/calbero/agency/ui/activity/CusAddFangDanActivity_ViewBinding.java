/*
 * Looks up the house list, confirm text, dropdown tab view, clear-tags text and tag flow layout of
 * CusAddFangDanActivity and stores them in its fields; unbind nulls those fields and the binding's
 * own reference to the activity.
 */
package com.calbero.agency.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.calbero.agency.widgets.dropdownmenu.ExpandTabView;
import com.calbero.agency.widgets.flowlayout.TagFlowLayout;

public class CusAddFangDanActivity_ViewBinding<T extends CusAddFangDanActivity> implements Unbinder {
  protected T target;

  public CusAddFangDanActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if its id is absent from the source or its view has another type, so the
    // layout must supply all five views with these types.
    target.rvHouse = finder.findRequiredViewAsType(source, R.id.rv_house, "field 'rvHouse'", SwipeRecyclerView.class);
    target.tvSure = finder.findRequiredViewAsType(source, R.id.tv_house_add_fangdan_sure, "field 'tvSure'", TextView.class);
    target.mExpandTabView = finder.findRequiredViewAsType(source, R.id.expandtab_view, "field 'mExpandTabView'", ExpandTabView.class);
    target.mTvClearTags = finder.findRequiredViewAsType(source, R.id.tv_clear_tags, "field 'mTvClearTags'", TextView.class);
    target.mMenuTagFlowLayout = finder.findRequiredViewAsType(source, R.id.tag_flowlayout, "field 'mMenuTagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind can run once; after target is cleared, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    target.rvHouse = null;
    target.tvSure = null;
    target.mExpandTabView = null;
    target.mTvClearTags = null;
    target.mMenuTagFlowLayout = null;

    this.target = null;
  }
}
