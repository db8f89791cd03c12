/*
 * Fills the five @BindView fields of AddHouseUploadActivity from source and clears them again on
 * unbind.
 */
package com.calbero.agency.ui.addhouse;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

public class AddHouseUploadActivity_ViewBinding<T extends AddHouseUploadActivity> implements Unbinder {
  protected T target;

  public AddHouseUploadActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType looks up each id in source and casts it to the given class. If the
    // view is absent, the quoted field name appears in the thrown error.
    target.layoutSell = finder.findRequiredViewAsType(source, R.id.layout_upload_sell, "field 'layoutSell'", LinearLayout.class);
    target.layoutRent = finder.findRequiredViewAsType(source, R.id.layout_upload_rent, "field 'layoutRent'", LinearLayout.class);
    target.lvSell = finder.findRequiredViewAsType(source, R.id.lv_sell_img, "field 'lvSell'", ListView.class);
    target.lvRent = finder.findRequiredViewAsType(source, R.id.lv_rent_img, "field 'lvRent'", ListView.class);
    target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once. target is nulled at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutSell = null;
    target.layoutRent = null;
    target.lvSell = null;
    target.lvRent = null;
    target.btnNext = null;

    this.target = null;
  }
}
