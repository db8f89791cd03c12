/*
 * Creates a RecordListActivity_ViewBinding for the given activity, finder and source; Butter Knife
 * uses it to bind the activity's @BindView fields.
 */
package com.calbero.agency.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

//Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public final class RecordListActivity_ViewBinder implements ViewBinder<RecordListActivity> {
  @Override
  public Unbinder bind(Finder finder, RecordListActivity target, Object source) {
    return new RecordListActivity_ViewBinding<>(target, finder, source);
  }
}
