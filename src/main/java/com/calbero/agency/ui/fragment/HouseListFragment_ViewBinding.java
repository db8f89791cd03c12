/*
 * Fills the five view fields of a HouseListFragment on construction: the list, sort label, tab
 * menu, tag flow layout and clear-tags label. It sets them back to null on unbind. Each lookup is
 * required and checked against its expected type, so a missing or mismatched view fails at bind
 * time.
 */
package com.calbero.agency.ui.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.calbero.agency.widgets.dropdownmenu.ExpandTabView;
import com.calbero.agency.widgets.flowlayout.TagFlowLayout;

public class HouseListFragment_ViewBinding<T extends HouseListFragment> implements Unbinder {
  protected T target;

  public HouseListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The list view is bound before the other four views, so a missing list is reported first.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_houselist, "field 'mRecyclerView'", SwipeRecyclerView.class);
    target.mTvSort = finder.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    target.mExpandTabView = finder.findRequiredViewAsType(source, R.id.expandtab_view, "field 'mExpandTabView'", ExpandTabView.class);
    target.mMenuTagFlowLayout = finder.findRequiredViewAsType(source, R.id.tag_flowlayout, "field 'mMenuTagFlowLayout'", TagFlowLayout.class);
    target.mTvClearTags = finder.findRequiredViewAsType(source, R.id.tv_clear_tags, "field 'mTvClearTags'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRecyclerView = null;
    target.mTvSort = null;
    target.mExpandTabView = null;
    target.mMenuTagFlowLayout = null;
    target.mTvClearTags = null;

    // Dropping the target marks the bindings as cleared and releases the fragment.
    this.target = null;
  }
}
