/*
 * Returns a new SearchCountryActivity_ViewBinding for target whenever ButterKnife asks to bind a
 * SearchCountryActivity.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchCountryActivity_ViewBinder implements ViewBinder<SearchCountryActivity> {
  @Override public Unbinder bind(Finder finder, SearchCountryActivity target, Object source) {
    return new SearchCountryActivity_ViewBinding<>(target, finder, source);
  }
}
