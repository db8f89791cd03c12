/*
 * Connects SystemMsgFragment to view binding: bind creates a SystemMsgFragment_ViewBinding that
 * fills the fragment's view field and returns it as the Unbinder that later clears it.
 */
package com.calbero.agency.ui.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemMsgFragment_ViewBinder
    implements ViewBinder<SystemMsgFragment> {
  @Override
  public Unbinder bind(Finder finder, SystemMsgFragment target, Object source) {
    return new SystemMsgFragment_ViewBinding<>(target, finder, source);
  }
}
