/*
 * Creates the CusAddFangDanActivity view binding for a target and view source and returns it as
 * the Unbinder.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CusAddFangDanActivity_ViewBinder implements ViewBinder<CusAddFangDanActivity> {
  @Override
  public Unbinder bind(Finder finder, CusAddFangDanActivity target, Object source) {
    return new CusAddFangDanActivity_ViewBinding<>(target, finder, source);
  }
}
