/*
 * Butter Knife entry point for EntrustActivateFragment: bind builds
 * EntrustActivateFragment_ViewBinding for the target and returns it as the Unbinder that later
 * releases the bound views.
 */
package com.calbero.agency.ui.entrust;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EntrustActivateFragment_ViewBinder implements ViewBinder<EntrustActivateFragment> {
  @Override
  public Unbinder bind(Finder finder, EntrustActivateFragment target, Object source) {
    return new EntrustActivateFragment_ViewBinding<>(target, finder, source);
  }
}
