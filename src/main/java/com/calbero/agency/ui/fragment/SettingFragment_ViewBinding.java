/*
 * Fills the SettingFragment view fields from the given source by resource id when constructed and
 * nulls them on unbind, so the fragment holds view references only between those two calls. The
 * fragment's fields are package-private so that this class, in the same package, can assign them
 * directly.
 */
package com.calbero.agency.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.CircleImageView;
import com.calbero.agency.widgets.SettingView;

/**
 * T lets one binding serve SettingFragment and its subclasses. The target is kept only so that
 * unbind knows which fragment's fields to clear.
 */
public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  protected T target;

  public SettingFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view that is not the stated type, stops binding
    // with an error that quotes the field name. Each assignment is independent, so their order
    // does not change the result.
    target.mIvSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
    target.mCircleImageView = finder.findRequiredViewAsType(source, R.id.circle_view, "field 'mCircleImageView'", CircleImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStaffNo = finder.findRequiredViewAsType(source, R.id.tv_staffno, "field 'tvStaffNo'", TextView.class);
    target.tvOrg = finder.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
    target.tvChangeJob = finder.findRequiredViewAsType(source, R.id.tv_change_job, "field 'tvChangeJob'", TextView.class);
    target.vOlshop = finder.findRequiredViewAsType(source, R.id.setting_olshop, "field 'vOlshop'", SettingView.class);
    target.vMyCollect = finder.findRequiredViewAsType(source, R.id.vMyCollectHouseList, "field 'vMyCollect'", SettingView.class);
    target.vGroupCollect = finder.findRequiredViewAsType(source, R.id.vGroupCollectHouseList, "field 'vGroupCollect'", SettingView.class);
    target.vMyHouseList = finder.findRequiredViewAsType(source, R.id.vMyHouseList, "field 'vMyHouseList'", SettingView.class);
    target.vDownloadedRecords = finder.findRequiredViewAsType(source, R.id.setting_download_records, "field 'vDownloadedRecords'", SettingView.class);
    target.vCalcLoan = finder.findRequiredViewAsType(source, R.id.setting_calc_loan, "field 'vCalcLoan'", SettingView.class);
    target.vCalTax = finder.findRequiredViewAsType(source, R.id.setting_calc_tax, "field 'vCalTax'", SettingView.class);
    target.vUploadHistory = finder.findRequiredViewAsType(source, R.id.setting_upload_video, "field 'vUploadHistory'", SettingView.class);
    // The six divider lines are looked up without a type, because the fragment only toggles their
    // visibility and declares them as plain View.
    target.vLineOlshop = finder.findRequiredView(source, R.id.v_line_olshop, "field 'vLineOlshop'");
    target.vLineHouselist = finder.findRequiredView(source, R.id.v_line_houselist, "field 'vLineHouselist'");
    target.vLineCollect = finder.findRequiredView(source, R.id.v_line_collect, "field 'vLineCollect'");
    target.vLineGroupCollect = finder.findRequiredView(source, R.id.v_line_groupcollect, "field 'vLineGroupCollect'");
    target.vLineRecord = finder.findRequiredView(source, R.id.v_line_record, "field 'vLineRecord'");
    target.vLineUploadHistory = finder.findRequiredView(source, R.id.v_line_uploadhistory, "field 'vLineUploadHistory'");
    target.layoutLogout = finder.findRequiredViewAsType(source, R.id.layout_logout, "field 'layoutLogout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, because target was set to null at the end of that call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field set in the constructor, so the fragment keeps no view from this binding.
    target.mIvSetting = null;
    target.mCircleImageView = null;
    target.tvName = null;
    target.tvStaffNo = null;
    target.tvOrg = null;
    target.tvChangeJob = null;
    target.vOlshop = null;
    target.vMyCollect = null;
    target.vGroupCollect = null;
    target.vMyHouseList = null;
    target.vDownloadedRecords = null;
    target.vCalcLoan = null;
    target.vCalTax = null;
    target.vUploadHistory = null;
    target.vLineOlshop = null;
    target.vLineHouselist = null;
    target.vLineCollect = null;
    target.vLineGroupCollect = null;
    target.vLineRecord = null;
    target.vLineUploadHistory = null;
    target.layoutLogout = null;

    // Setting target to null last marks this binding as spent for the check above.
    this.target = null;
  }
}
