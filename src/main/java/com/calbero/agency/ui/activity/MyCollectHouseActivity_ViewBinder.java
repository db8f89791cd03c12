/*
 * Butter Knife entry point for MyCollectHouseActivity: bind builds the binding, which fills the
 * target's view fields and serves as its Unbinder.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCollectHouseActivity_ViewBinder implements ViewBinder<MyCollectHouseActivity> {
  @Override public Unbinder bind(Finder finder, MyCollectHouseActivity target, Object source) {
    return new MyCollectHouseActivity_ViewBinding<>(target, finder, source);
  }
}
