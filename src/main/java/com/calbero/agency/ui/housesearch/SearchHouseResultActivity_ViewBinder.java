/*
 * Gives ButterKnife a binder for SearchHouseResultActivity: each bind call builds a new
 * SearchHouseResultActivity_ViewBinding, which fills the view fields at once and is returned as
 * the Unbinder.
 */
package com.calbero.agency.ui.housesearch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchHouseResultActivity_ViewBinder implements ViewBinder<SearchHouseResultActivity> {
    @Override
    public Unbinder bind(Finder finder, SearchHouseResultActivity target, Object source) {
        return new SearchHouseResultActivity_ViewBinding<>(target, finder, source);
    }
}
