/*
 * Looks up the seven views of the cancel screen by id and assigns them to the activity's
 * package-visible fields, then nulls every one on unbind. Each lookup requires the view to exist
 * and to have the given type. The quoted field name appears in the failure message, so a layout
 * change that drops an id fails at bind time, not later. The ids and types here must stay in step
 * with the @BindView declarations in the activity.
 */
package com.calbero.agency.ui.olyuekan;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.CheckStatusTextView;
import com.calbero.agency.widgets.CheckValidEditText;
import com.calbero.agency.widgets.SelectGridView;

public class OlYuekanCancelActivity_ViewBinding<T extends OlYuekanCancelActivity> implements Unbinder {
    protected T target;

    public OlYuekanCancelActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field \'tvName\'", TextView.class);
        target.tvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field \'tvCode\'", TextView.class);
        target.vReason = finder.findRequiredViewAsType(source, R.id.grid_reason, "field 'vReason'", SelectGridView.class);
        target.layoutOtherReason = finder.findRequiredViewAsType(source, R.id.layout_other_reason, "field 'layoutOtherReason'", FrameLayout.class);
        target.etOtherReason = finder.findRequiredViewAsType(source, R.id.et_other_reason, "field 'etOtherReason'", CheckValidEditText.class);
        target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field \'tvCount\'", TextView.class);
        target.tvSure = finder.findRequiredViewAsType(source, R.id.tv_sure, "field \'tvSure\'", CheckStatusTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops the activity's references to the views. Any activity code that touches these
        // fields after unbind will find null.
        target.tvName = null;
        target.tvCode = null;
        target.vReason = null;
        target.layoutOtherReason = null;
        target.etOtherReason = null;
        target.tvCount = null;
        target.tvSure = null;
        this.target = null;
    }
}
