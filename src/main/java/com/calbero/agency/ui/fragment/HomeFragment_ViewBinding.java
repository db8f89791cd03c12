/*
 * Fills fifteen view fields of a HomeFragment from the given source when constructed and nulls
 * them all again on unbind. The fragment may rely on those fields only between construction and
 * unbind. Unbind also drops the held target, so it works once and a second call throws.
 */
package com.calbero.agency.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.CircleImageView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  public HomeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing or holds a view of another class, so the layout must
    // contain all fifteen ids with exactly these types.
    target.mFloatBtnAddCus = finder.findRequiredViewAsType(source, R.id.float_btn1, "field 'mFloatBtnAddCus'", FloatingActionButton.class);
    target.mFloatBtnAddHouse = finder.findRequiredViewAsType(source, R.id.float_btn2, "field 'mFloatBtnAddHouse'", FloatingActionButton.class);
    // Two FloatingActionMenu fields are bound, from float_menu and float_menu_ic, so both ids must
    // exist as that menu class.
    target.mFloatMenu = finder.findRequiredViewAsType(source, R.id.float_menu, "field 'mFloatMenu'", FloatingActionMenu.class);
    target.mFloatingActionMenu = finder.findRequiredViewAsType(source, R.id.float_menu_ic, "field 'mFloatingActionMenu'", FloatingActionMenu.class);
    target.mIvScan = finder.findRequiredViewAsType(source, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    // The three RecyclerView fields come from three separate ids, so each list is its own view.
    target.mRvWorkTarget = finder.findRequiredViewAsType(source, R.id.recyclerview_worktarget, "field 'mRvWorkTarget'", RecyclerView.class);
    target.mRvUnDone = finder.findRequiredViewAsType(source, R.id.recyclerview_undone, "field 'mRvUnDone'", RecyclerView.class);
    target.mRvQuickEntry = finder.findRequiredViewAsType(source, R.id.recyclerview_quick_entry, "field 'mRvQuickEntry'", RecyclerView.class);
    target.mIvHomeTabLeft = finder.findRequiredViewAsType(source, R.id.iv_home_tab_left, "field 'mIvHomeTabLeft'", ImageView.class);
    target.mIvHomeTabRight = finder.findRequiredViewAsType(source, R.id.iv_home_tab_right, "field 'mIvHomeTabRight'", ImageView.class);
    target.mRlWorkTarget = finder.findRequiredViewAsType(source, R.id.rl_work_target, "field 'mRlWorkTarget'", RelativeLayout.class);
    // mCircleImg needs the project's CircleImageView at circleimg_avatar, not a plain ImageView.
    target.mCircleImg = finder.findRequiredViewAsType(source, R.id.circleimg_avatar, "field 'mCircleImg'", CircleImageView.class);
    target.mTvSelectTime = finder.findRequiredViewAsType(source, R.id.tv_select_time, "field 'mTvSelectTime'", TextView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvOrg = finder.findRequiredViewAsType(source, R.id.tv_org, "field 'mTvOrg'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks the bindings as already cleared, and throwing makes a double unbind
    // visible rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The nulled fields mirror the constructor's list, so a field bound there has to be cleared
    // here too or the fragment keeps holding that view.
    target.mFloatBtnAddCus = null;
    target.mFloatBtnAddHouse = null;
    target.mFloatMenu = null;
    target.mFloatingActionMenu = null;
    target.mIvScan = null;
    target.mRvWorkTarget = null;
    target.mRvUnDone = null;
    target.mRvQuickEntry = null;
    target.mIvHomeTabLeft = null;
    target.mIvHomeTabRight = null;
    target.mRlWorkTarget = null;
    target.mCircleImg = null;
    target.mTvSelectTime = null;
    target.mTvName = null;
    target.mTvOrg = null;

    // Dropping the target last is what arms the null check for any later call.
    this.target = null;
  }
}
