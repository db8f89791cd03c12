/*
 * Butter Knife entry point for SearchHouseActivity; it only creates the binding object, which
 * looks up the views.
 */
package com.calbero.agency.ui.housesearch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchHouseActivity_ViewBinder implements ViewBinder<SearchHouseActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchHouseActivity target, Object source) {
    return new SearchHouseActivity_ViewBinding<>(target, finder, source);
  }
}
