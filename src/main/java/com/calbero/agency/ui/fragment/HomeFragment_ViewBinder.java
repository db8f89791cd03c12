/*
 * Lets the binding framework bind a HomeFragment by creating a HomeFragment_ViewBinding, which
 * does the view lookups and is returned as the Unbinder.
 */
package com.calbero.agency.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFragment_ViewBinder implements ViewBinder<HomeFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeFragment target, Object source) {
    return new HomeFragment_ViewBinding<>(target, finder, source);
  }
}
