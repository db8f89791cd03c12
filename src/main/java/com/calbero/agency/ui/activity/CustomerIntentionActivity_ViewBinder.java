/*
 * Butter Knife binder for CustomerIntentionActivity; bind builds the view binding that fills the
 * activity's annotated fields from the given source.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class CustomerIntentionActivity_ViewBinder implements ViewBinder<CustomerIntentionActivity> {
  @Override
  public Unbinder bind(Finder finder, CustomerIntentionActivity target, Object source) {
    return new CustomerIntentionActivity_ViewBinding<>(target, finder, source);
  }
}
