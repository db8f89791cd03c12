/*
 * Gives ButterKnife the binding object that fills QrCodeActivity's @BindView image view.
 */
package com.calbero.agency.ui.olyuekan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QrCodeActivity_ViewBinder implements ViewBinder<QrCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, QrCodeActivity target, Object source) {
    return new QrCodeActivity_ViewBinding<>(target, finder, source);
  }
}
