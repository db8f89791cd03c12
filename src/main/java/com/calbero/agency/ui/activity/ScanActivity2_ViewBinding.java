/*
 * Fills the scan view and toolbar fields of ScanActivity2 on construction and clears them on
 * unbind.
 */
package com.calbero.agency.ui.activity;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.calbero.agency.R;

public class ScanActivity2_ViewBinding<T extends ScanActivity2> implements Unbinder {
  protected T target;

  public ScanActivity2_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.mQRCodeView = finder.findRequiredViewAsType(source, R.id.scan_view, "field 'mQRCodeView'", QRCodeView.class);
    target.scan_toolbar = finder.findRequiredViewAsType(source, R.id.scan_toolbar, "field 'scan_toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQRCodeView = null;
    target.scan_toolbar = null;

    this.target = null;
  }
}
