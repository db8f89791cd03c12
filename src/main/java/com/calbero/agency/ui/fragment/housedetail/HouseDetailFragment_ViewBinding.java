/*
 * Binds HouseDetailFragment's view fields to the views in its layout and clears them again on
 * unbind. The constructor looks up each id in the source and assigns the typed view straight to a
 * field of the target. For this reason those fields cannot be private and must be reachable from
 * this package. unbind sets every one of those fields to null and then drops the target, so the
 * binding can be used only once.
 */
package com.calbero.agency.ui.fragment.housedetail;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.DetailImgLayout;
import com.calbero.agency.widgets.SettingView;
import com.calbero.agency.widgets.flowlayout.FlowLayout;

public class HouseDetailFragment_ViewBinding<T extends HouseDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Butter Knife's findRequiredViewAsType fails with an exception naming the quoted field when the
   * id is absent or the view is not of the given class, so a layout change shows up at bind time.
   */
  public HouseDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The four dot fields are declared as FlowLayout, not TextView, and any code that uses them
    // must treat them as that type.
    target.mDotTextView1 = finder.findRequiredViewAsType(source, R.id.dotview1, "field 'mDotTextView1'", FlowLayout.class);
    target.mDotTextView2 = finder.findRequiredViewAsType(source, R.id.dotview2, "field 'mDotTextView2'", FlowLayout.class);
    target.mDotTextView3 = finder.findRequiredViewAsType(source, R.id.dotview3, "field 'mDotTextView3'", FlowLayout.class);
    target.mDotTextView4 = finder.findRequiredViewAsType(source, R.id.dotview4, "field 'mDotTextView4'", FlowLayout.class);
    target.mTvRentTimeEnd = finder.findRequiredViewAsType(source, R.id.tv_rent_time_end, "field 'mTvRentTimeEnd'", TextView.class);
    target.mViewRoleList = finder.findRequiredViewAsType(source, R.id.view_rolelist, "field 'mViewRoleList'", SettingView.class);
    target.mIvAddShikan = finder.findRequiredViewAsType(source, R.id.iv_add_shikan, "field 'mIvAddShikan'", ImageView.class);
    // mViewPager is bound as the custom DetailImgLayout, so the layout must use that widget at
    // this id.
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", DetailImgLayout.class);
    target.mTvIndex = finder.findRequiredViewAsType(source, R.id.tv_vp_index, "field 'mTvIndex'", TextView.class);
    target.mTvCheckLeader = finder.findRequiredViewAsType(source, R.id.tv_check_leader, "field 'mTvCheckLeader'", TextView.class);
    target.mRlPersonCollect = finder.findRequiredViewAsType(source, R.id.rl_person_collect, "field 'mRlPersonCollect'", RelativeLayout.class);
    target.mRlGroupCollect = finder.findRequiredViewAsType(source, R.id.rl_group_collect, "field 'mRlGroupCollect'", RelativeLayout.class);
    target.mRlAddWangpu = finder.findRequiredViewAsType(source, R.id.rl_add_wangpu, "field 'mRlAddWangpu'", RelativeLayout.class);
    target.mTvAddWangpu = finder.findRequiredViewAsType(source, R.id.tv_add_wangpu, "field 'mTvAddWangpu'", TextView.class);
    target.mTvPersonCollect = finder.findRequiredViewAsType(source, R.id.tv_person_collect, "field 'mTvPersonCollect'", TextView.class);
    target.mTvGroupCollect = finder.findRequiredViewAsType(source, R.id.tv_group_collect, "field 'mTvGroupCollect'", TextView.class);
    // mRlTuiStatus is bound as a LinearLayout even though the neighbouring Rl fields are
    // RelativeLayouts; the view in the layout must match.
    target.mRlTuiStatus = finder.findRequiredViewAsType(source, R.id.rl_tui_status, "field 'mRlTuiStatus'", LinearLayout.class);
    target.mTvTuiStatus = finder.findRequiredViewAsType(source, R.id.tv_tui_status, "field 'mTvTuiStatus'", TextView.class);
    target.mTvCheckReason = finder.findRequiredViewAsType(source, R.id.tv_check_reason, "field 'mTvCheckReason'", TextView.class);
    target.mTvRoomNum = finder.findRequiredViewAsType(source, R.id.tv_room_num, "field 'mTvRoomNum'", TextView.class);
    target.mTvHouseName = finder.findRequiredViewAsType(source, R.id.tv_house_name, "field 'mTvHouseName'", TextView.class);
    target.mTvHouseDelCode = finder.findRequiredViewAsType(source, R.id.tv_house_delcode, "field 'mTvHouseDelCode'", TextView.class);
    // mTvBuildingName is read from the tv_building_num id; the field name and the id differ.
    target.mTvBuildingName = finder.findRequiredViewAsType(source, R.id.tv_building_num, "field 'mTvBuildingName'", TextView.class);
    target.mTvSquare = finder.findRequiredViewAsType(source, R.id.tv_square, "field 'mTvSquare'", TextView.class);
    target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvHouseDesc = finder.findRequiredViewAsType(source, R.id.tv_house_desc, "field 'mTvHouseDesc'", TextView.class);
    target.mTvKeyStatus = finder.findRequiredViewAsType(source, R.id.tv_key_status, "field 'mTvKeyStatus'", TextView.class);
    target.mTvKeyFenhang = finder.findRequiredViewAsType(source, R.id.tv_key_fenhang, "field 'mTvKeyFenhang'", TextView.class);
    target.mTvKeyHolder = finder.findRequiredViewAsType(source, R.id.tv_key_holder, "field 'mTvKeyHolder'", TextView.class);
    target.mTvMaster = finder.findRequiredViewAsType(source, R.id.tv_master, "field 'mTvMaster'", TextView.class);
    target.mIvCallKeyOwner = finder.findRequiredViewAsType(source, R.id.iv_call_keyowner, "field 'mIvCallKeyOwner'", ImageView.class);
    target.mIvCallMaster = finder.findRequiredViewAsType(source, R.id.iv_call_master, "field 'mIvCallMaster'", ImageView.class);
    target.mTvLocation = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mBtnGetSeqId = finder.findRequiredViewAsType(source, R.id.btn_getSeqId, "field 'mBtnGetSeqId'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call reaches this check and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the fragment from keeping references to the views of a destroyed
    // view hierarchy.
    target.mDotTextView1 = null;
    target.mDotTextView2 = null;
    target.mDotTextView3 = null;
    target.mDotTextView4 = null;
    target.mTvRentTimeEnd = null;
    target.mViewRoleList = null;
    target.mIvAddShikan = null;
    target.mViewPager = null;
    target.mTvIndex = null;
    target.mTvCheckLeader = null;
    target.mRlPersonCollect = null;
    target.mRlGroupCollect = null;
    target.mRlAddWangpu = null;
    target.mTvAddWangpu = null;
    target.mTvPersonCollect = null;
    target.mTvGroupCollect = null;
    target.mRlTuiStatus = null;
    target.mTvTuiStatus = null;
    target.mTvCheckReason = null;
    target.mTvRoomNum = null;
    target.mTvHouseName = null;
    target.mTvHouseDelCode = null;
    target.mTvBuildingName = null;
    target.mTvSquare = null;
    target.mTvPrice = null;
    target.mTvHouseDesc = null;
    target.mTvKeyStatus = null;
    target.mTvKeyFenhang = null;
    target.mTvKeyHolder = null;
    target.mTvMaster = null;
    target.mIvCallKeyOwner = null;
    target.mIvCallMaster = null;
    target.mTvLocation = null;
    target.mBtnGetSeqId = null;

    this.target = null;
  }
}
