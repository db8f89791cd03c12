/*
 * Fills the three @BindView fields of GenjinContentActivity from the layout and clears them again
 * in unbind.
 */
package com.calbero.agency.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

public class GenjinContentActivity_ViewBinding<T extends GenjinContentActivity> implements Unbinder {
    protected T target;

    public GenjinContentActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup is required: a missing id or wrong view type stops binding with an error
        // naming the quoted field.
        target.etContent = finder.findRequiredViewAsType(source, R.id.et_genjin_content, "field 'etContent'", EditText.class);
        target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_genjin_content_count, "field 'tvCount'", TextView.class);
        target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_genjin_time, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etContent = null;
        target.tvCount = null;
        target.tvTime = null;

        this.target = null;
    }
}
