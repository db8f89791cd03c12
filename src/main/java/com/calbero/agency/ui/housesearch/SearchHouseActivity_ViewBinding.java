/*
 * Looks up each view of the house search screen by resource id and stores it in the matching field
 * of the target SearchHouseActivity; unbind later sets those same fields to null and drops its own
 * reference to the target. The constructor does all of the binding at once, so unbind may only
 * follow it, and a second unbind throws because the target is already cleared.
 */
package com.calbero.agency.ui.housesearch;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

public class SearchHouseActivity_ViewBinding<T extends SearchHouseActivity> implements Unbinder {
  /**
   * Held only so unbind can reach the same activity; it becomes null once unbind has run, which is
   * what the guard in unbind checks.
   */
  protected T target;

  public SearchHouseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup passes the field name as text so ButterKnife can name it in the error it raises
    // when a required view is absent.
    target.mEtHouseName = finder.findRequiredViewAsType(source, R.id.et_house_name, "field 'mEtHouseName'", TextView.class);
    target.mEtDong = finder.findRequiredViewAsType(source, R.id.et_dong, "field 'mEtDong'", EditText.class);
    target.mTvDong = finder.findRequiredViewAsType(source, R.id.tv_dong, "field 'mTvDong'", TextView.class);
    target.mEtShi = finder.findRequiredViewAsType(source, R.id.et_shi, "field 'mEtShi'", EditText.class);
    target.mTvShi = finder.findRequiredViewAsType(source, R.id.tv_shi, "field 'mTvShi'", TextView.class);
    target.mEtCustomerNum = finder.findRequiredViewAsType(source, R.id.et_customer_num, "field 'mEtCustomerNum'", EditText.class);
    target.mBtnSearch = finder.findRequiredViewAsType(source, R.id.btn_search, "field 'mBtnSearch'", TextView.class);
    target.mLvRecords = finder.findRequiredViewAsType(source, R.id.lv_records, "field 'mLvRecords'", ListView.class);
    target.mTvClear = finder.findRequiredViewAsType(source, R.id.tv_clear, "field 'mTvClear'", TextView.class);
    target.mIvClear = finder.findRequiredViewAsType(source, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    target.mEtHouseDelCode = finder.findRequiredViewAsType(source, R.id.et_housedelcode, "field 'mEtHouseDelCode'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtHouseName = null;
    target.mEtDong = null;
    target.mTvDong = null;
    target.mEtShi = null;
    target.mTvShi = null;
    target.mEtCustomerNum = null;
    target.mBtnSearch = null;
    target.mLvRecords = null;
    target.mTvClear = null;
    target.mIvClear = null;
    target.mEtHouseDelCode = null;

    this.target = null;
  }
}
