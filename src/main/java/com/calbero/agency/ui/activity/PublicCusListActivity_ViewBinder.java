/*
 * Builds the ButterKnife binding for PublicCusListActivity by passing the finder and source view
 * on to PublicCusListActivity_ViewBinding.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublicCusListActivity_ViewBinder implements ViewBinder<PublicCusListActivity> {
  @Override
  public Unbinder bind(Finder finder, PublicCusListActivity target, Object source) {
    return new PublicCusListActivity_ViewBinding<>(target, finder, source);
  }
}
