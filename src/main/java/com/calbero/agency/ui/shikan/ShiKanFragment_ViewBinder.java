/*
 * Butter Knife entry point for ShiKanFragment: bind builds a ShiKanFragment_ViewBinding from
 * target, finder and source and returns it as the Unbinder.
 */
package com.calbero.agency.ui.shikan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShiKanFragment_ViewBinder implements ViewBinder<ShiKanFragment> {
  @Override
  public Unbinder bind(Finder finder, ShiKanFragment target, Object source) {
    return new ShiKanFragment_ViewBinding<>(target, finder, source);
  }
}
