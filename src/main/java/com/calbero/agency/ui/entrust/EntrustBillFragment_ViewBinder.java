package com.calbero.agency.ui.entrust;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding for this fragment; the EntrustBillFragment_ViewBinding class it builds is
 * shown nowhere here.
 */
public final class EntrustBillFragment_ViewBinder implements ViewBinder<EntrustBillFragment> {
  @Override
  public Unbinder bind(Finder finder, EntrustBillFragment target, Object source) {
    return new EntrustBillFragment_ViewBinding<>(target, finder, source);
  }
}
