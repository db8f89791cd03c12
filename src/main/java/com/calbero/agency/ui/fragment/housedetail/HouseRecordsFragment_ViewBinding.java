/*
 * Finds the fragment's two tab labels, the count view and the pager by resource id, casts each to
 * its declared type and assigns it to the target fragment. unbind clears all four fields and the
 * stored target.
 */
package com.calbero.agency.ui.fragment.housedetail;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.CountInfoView;
import com.calbero.agency.widgets.NoScroolViewPager;

public class HouseRecordsFragment_ViewBinding<T extends HouseRecordsFragment> implements Unbinder {
  protected T target;

  public HouseRecordsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails at once when its id is missing from the layout, and the quoted text names
    // the field in the error.
    target.mTvRecordAgency = finder.findRequiredViewAsType(source, R.id.tv_record_agency, "field 'mTvRecordAgency'", TextView.class);
    target.mTvRecordOutline = finder.findRequiredViewAsType(source, R.id.tv_record_outline, "field 'mTvRecordOutline'", TextView.class);
    target.mCountInfoView = finder.findRequiredViewAsType(source, R.id.countview_house_records, "field 'mCountInfoView'", CountInfoView.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScroolViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRecordAgency = null;
    target.mTvRecordOutline = null;
    target.mCountInfoView = null;
    target.mViewPager = null;

    this.target = null;
  }
}
