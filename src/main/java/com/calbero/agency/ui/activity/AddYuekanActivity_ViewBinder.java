/*
 * Creates the view binding for AddYuekanActivity, linking its house list and submit button to
 * their layout views.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AddYuekanActivity_ViewBinder implements ViewBinder<AddYuekanActivity> {
  @Override
  public Unbinder bind(Finder finder, AddYuekanActivity target, Object source) {
    return new AddYuekanActivity_ViewBinding<>(target, finder, source);
  }
}
