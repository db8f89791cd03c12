/*
 * Butter Knife entry point for AddShiKanActivity: bind creates an AddShiKanActivity_ViewBinding,
 * which looks up the views and is returned as the Unbinder.
 */
package com.calbero.agency.ui.shikan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AddShiKanActivity_ViewBinder implements ViewBinder<AddShiKanActivity> {
  @Override
  public Unbinder bind(Finder finder, AddShiKanActivity target, Object source) {
    return new AddShiKanActivity_ViewBinding<>(target, finder, source);
  }
}
