/*
 * Butter Knife entry point for PhotoBrowseActivity: bind builds the binding, which fills the
 * target's view fields and serves as its Unbinder.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoBrowseActivity_ViewBinder implements ViewBinder<PhotoBrowseActivity> {
  @Override public Unbinder bind(Finder finder, PhotoBrowseActivity target, Object source) {
    return new PhotoBrowseActivity_ViewBinding<>(target, finder, source);
  }
}
