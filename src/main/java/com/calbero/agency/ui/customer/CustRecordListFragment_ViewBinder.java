/*
 * Binds a CustRecordListFragment by creating a CustRecordListFragment_ViewBinding, which looks up
 * its list view and acts as the Unbinder that clears it.
 */
package com.calbero.agency.ui.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustRecordListFragment_ViewBinder implements ViewBinder<CustRecordListFragment> {
  @Override public Unbinder bind(Finder finder, CustRecordListFragment target, Object source) {
    return new CustRecordListFragment_ViewBinding<>(target, finder, source);
  }
}
