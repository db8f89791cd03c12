/*
 * Lets ButterKnife bind an AddContactListActivity by creating its matching ViewBinding, which
 * injects the contact list view.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddContactListActivity_ViewBinder implements ViewBinder<AddContactListActivity> {
  @Override public Unbinder bind(Finder finder, AddContactListActivity target, Object source) {
    return new AddContactListActivity_ViewBinding<>(target, finder, source);
  }
}
