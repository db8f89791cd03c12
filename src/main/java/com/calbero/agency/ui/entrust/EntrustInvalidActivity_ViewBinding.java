/*
 * Assigns the reason grid, the input frame, the editor, the counter and the confirm view of an
 * EntrustInvalidActivity by resource id, and nulls them on unbind.
 */
package com.calbero.agency.ui.entrust;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.CheckStatusTextView;
import com.calbero.agency.widgets.CheckValidEditText;
import com.calbero.agency.widgets.SelectGridView;

public class EntrustInvalidActivity_ViewBinding<T extends EntrustInvalidActivity> implements Unbinder {
  protected T target;

  /**
   * A missing or wrongly typed view makes the lookup fail with the quoted field name. The activity
   * fields are set directly, so they must stay non-private.
   */
  public EntrustInvalidActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.vReason = finder.findRequiredViewAsType(source, R.id.grid_reason, "field 'vReason'", SelectGridView.class);
    target.layoutOtherReason = finder.findRequiredViewAsType(source, R.id.layout_other_reason, "field 'layoutOtherReason'", FrameLayout.class);
    target.etOtherReason = finder.findRequiredViewAsType(source, R.id.et_other_reason, "field 'etOtherReason'", CheckValidEditText.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvSure = finder.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", CheckStatusTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears the target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vReason = null;
    target.layoutOtherReason = null;
    target.etOtherReason = null;
    target.tvCount = null;
    target.tvSure = null;

    this.target = null;
  }
}
