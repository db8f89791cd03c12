/*
 * Binds every @BindView field of PotentialHouseDetailFragment to its view and clears those fields
 * again. The constructor assigns each field from the given source, and unbind sets the same
 * fields, then the stored target, to null. Lookup and clearing happen only once per binding, so
 * unbind may be called a single time.
 */
package com.calbero.agency.ui.fragment.housedetail;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.DetailImgLayout;
import com.calbero.agency.widgets.flowlayout.FlowLayout;

public class PotentialHouseDetailFragment_ViewBinding<T extends PotentialHouseDetailFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Butter Knife resolves every id against source, which can be a view or an activity depending on
   * the Finder used.
   */
  public PotentialHouseDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is of
    // another type. The quoted field name is used only in that error message.
    target.mDotTextView1 = finder.findRequiredViewAsType(source, R.id.dotview1, "field 'mDotTextView1'", FlowLayout.class);
    target.mDotTextView2 = finder.findRequiredViewAsType(source, R.id.dotview2, "field 'mDotTextView2'", FlowLayout.class);
    target.mDotTextView4 = finder.findRequiredViewAsType(source, R.id.dotview4, "field 'mDotTextView4'", FlowLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", DetailImgLayout.class);
    target.mTvIndex = finder.findRequiredViewAsType(source, R.id.tv_vp_index, "field 'mTvIndex'", TextView.class);
    target.mTvCheckLeader = finder.findRequiredViewAsType(source, R.id.tv_check_leader, "field 'mTvCheckLeader'", TextView.class);
    target.mTvRoomNum = finder.findRequiredViewAsType(source, R.id.tv_room_num, "field 'mTvRoomNum'", TextView.class);
    target.mTvHouseName = finder.findRequiredViewAsType(source, R.id.tv_house_name, "field 'mTvHouseName'", TextView.class);
    target.mTvHouseDelCode = finder.findRequiredViewAsType(source, R.id.tv_house_delcode, "field 'mTvHouseDelCode'", TextView.class);
    target.mTvBuildingName = finder.findRequiredViewAsType(source, R.id.tv_building_num, "field 'mTvBuildingName'", TextView.class);
    target.mTvSquare = finder.findRequiredViewAsType(source, R.id.tv_square, "field 'mTvSquare'", TextView.class);
    target.mTvHouseDesc = finder.findRequiredViewAsType(source, R.id.tv_house_desc, "field 'mTvHouseDesc'", TextView.class);
    target.mTvMaster = finder.findRequiredViewAsType(source, R.id.tv_master, "field 'mTvMaster'", TextView.class);
    target.mIvCallMaster = finder.findRequiredViewAsType(source, R.id.iv_call_master, "field 'mIvCallMaster'", ImageView.class);
    target.mTvLocation = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvRentTimeEnd = finder.findRequiredViewAsType(source, R.id.tv_rent_time_end, "field 'mTvRentTimeEnd'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the null check and the clearing below work on the same
    // reference.
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references lets the views be collected after the fragment's view is
    // destroyed.
    target.mDotTextView1 = null;
    target.mDotTextView2 = null;
    target.mDotTextView4 = null;
    target.mViewPager = null;
    target.mTvIndex = null;
    target.mTvCheckLeader = null;
    target.mTvRoomNum = null;
    target.mTvHouseName = null;
    target.mTvHouseDelCode = null;
    target.mTvBuildingName = null;
    target.mTvSquare = null;
    target.mTvHouseDesc = null;
    target.mTvMaster = null;
    target.mIvCallMaster = null;
    target.mTvLocation = null;
    target.mTvRentTimeEnd = null;

    // Set last, so a repeated call is caught by the check above.
    this.target = null;
  }
}
