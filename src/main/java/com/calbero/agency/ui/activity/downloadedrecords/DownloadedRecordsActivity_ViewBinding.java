/*
 * Fills the eight TextView fields of a DownloadedRecordsActivity by looking up each id in the
 * source through the Finder, and nulls them again on unbind. Every lookup happens in the
 * constructor, and unbind can succeed only once because it clears the target reference that it
 * checks first.
 */
package com.calbero.agency.ui.activity.downloadedrecords;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

public class DownloadedRecordsActivity_ViewBinding<T extends DownloadedRecordsActivity> implements Unbinder {
  protected T target;

  /**
   * Each findRequiredViewAsType call fails when its id is missing from the source, and the quoted
   * field name is used in that error; the order of the eight lookups does not matter.
   */
  public DownloadedRecordsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvValidHouseRecords = finder.findRequiredViewAsType(source, R.id.tv_valid_house_records, "field 'mTvValidHouseRecords'", TextView.class);
    target.mTvOlentrustRecords = finder.findRequiredViewAsType(source, R.id.tv_olentrust_records, "field 'mTvOlentrustRecords'", TextView.class);
    target.mTvCustomerRecords = finder.findRequiredViewAsType(source, R.id.tv_customer_records, "field 'mTvCustomerRecords'", TextView.class);
    target.mTvImportCustRecords = finder.findRequiredViewAsType(source, R.id.tv_importcust_records, "field 'mTvImportCustRecords'", TextView.class);
    target.mTvOlyuekanRecords = finder.findRequiredViewAsType(source, R.id.tv_olyuekan_records, "field 'mTvOlyuekanRecords'", TextView.class);
    target.mTvPotentialHouseRecords = finder.findRequiredViewAsType(source, R.id.tv_potential_house_records, "field 'mTvPotentialHouseRecords'", TextView.class);
    target.mTvPotentialCustomerRecords = finder.findRequiredViewAsType(source, R.id.tv_potential_customer_records, "field 'mTvPotentialCustomerRecords'", TextView.class);
    target.mTvPublicHouseRecords = finder.findRequiredViewAsType(source, R.id.tv_public_customer_records, "field 'mTvPublicHouseRecords'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvValidHouseRecords = null;
    target.mTvOlentrustRecords = null;
    target.mTvCustomerRecords = null;
    target.mTvImportCustRecords = null;
    target.mTvOlyuekanRecords = null;
    target.mTvPotentialHouseRecords = null;
    target.mTvPotentialCustomerRecords = null;
    target.mTvPublicHouseRecords = null;

    // Dropping the target reference releases the activity and marks this binding as cleared.
    this.target = null;
  }
}
