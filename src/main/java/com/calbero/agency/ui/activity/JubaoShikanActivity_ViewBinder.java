/*
 * Binds a JubaoShikanActivity by constructing JubaoShikanActivity_ViewBinding with the finder,
 * target and source, and returns that object as the Unbinder.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JubaoShikanActivity_ViewBinder implements ViewBinder<JubaoShikanActivity> {
  @Override
  public Unbinder bind(Finder finder, JubaoShikanActivity target, Object source) {
    return new JubaoShikanActivity_ViewBinding<>(target, finder, source);
  }
}
