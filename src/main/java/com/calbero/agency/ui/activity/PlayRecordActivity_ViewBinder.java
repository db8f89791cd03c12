/*
 * Butter Knife's generated factory: it creates a PlayRecordActivity_ViewBinding for an activity so
 * its annotated view fields get bound.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PlayRecordActivity_ViewBinder implements ViewBinder<PlayRecordActivity> {
  @Override public Unbinder bind(Finder finder, PlayRecordActivity target, Object source) {
    return new PlayRecordActivity_ViewBinding<>(target, finder, source);
  }
}
