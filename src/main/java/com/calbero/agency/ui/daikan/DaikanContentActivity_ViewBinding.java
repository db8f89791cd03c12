/*
 * Binds DaikanContentActivity's content field, segment tab and counter by view id.
 * findRequiredViewAsType fails if a view is missing or of another type, and unbind clears all
 * three fields again.
 */
package com.calbero.agency.ui.daikan;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.CheckValidEditText;
import com.calbero.agency.widgets.SegmentTabLayout;

public class DaikanContentActivity_ViewBinding<T extends DaikanContentActivity> implements Unbinder {
  protected T target;

  public DaikanContentActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.etContent = finder.findRequiredViewAsType(source, R.id.et_genjin_content, "field 'etContent'", CheckValidEditText.class);
    target.mTab = finder.findRequiredViewAsType(source, R.id.tab_genjin_content, "field 'mTab'", SegmentTabLayout.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of the first call, a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.mTab = null;
    target.tvCount = null;

    this.target = null;
  }
}
