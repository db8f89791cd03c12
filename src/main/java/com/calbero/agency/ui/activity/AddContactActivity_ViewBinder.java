/*
 * Lets ButterKnife bind an AddContactActivity by creating AddContactActivity_ViewBinding, whose
 * returned Unbinder later clears those view fields.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddContactActivity_ViewBinder implements ViewBinder<AddContactActivity> {
  @Override public Unbinder bind(Finder finder, AddContactActivity target, Object source) {
    return new AddContactActivity_ViewBinding<>(target, finder, source);
  }
}
