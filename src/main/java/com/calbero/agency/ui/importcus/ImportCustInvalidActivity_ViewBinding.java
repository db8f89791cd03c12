/*
 * Binds the reason box and the character counter of ImportCustInvalidActivity by id when
 * constructed; unbind nulls both fields and its target, and throws if called a second time. The
 * save text is not bound here because the activity creates it in its toolbar.
 */
package com.calbero.agency.ui.importcus;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

public class ImportCustInvalidActivity_ViewBinding<T extends ImportCustInvalidActivity> implements Unbinder {
  protected T target;

  public ImportCustInvalidActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.tvCount = null;

    this.target = null;
  }
}
