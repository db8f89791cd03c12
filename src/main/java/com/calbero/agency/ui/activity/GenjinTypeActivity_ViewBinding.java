/*
 * Fills the six @BindView entry-row fields of GenjinTypeActivity from the act_genjin_type layout
 * and clears them in unbind. The rows must exist before initEventAndData changes their visibility
 * and subscribes to their clicks.
 */
package com.calbero.agency.ui.activity;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

public class GenjinTypeActivity_ViewBinding<T extends GenjinTypeActivity> implements Unbinder {
    protected T target;

    public GenjinTypeActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type stops binding with an
        // error naming the quoted field. The declared types must match the layout, RelativeLayout
        // for three rows and LinearLayout for the other three.
        target.layoutInfoSupplement = finder.findRequiredViewAsType(source, R.id.layout_genjin_type_infosupplement, "field 'layoutInfoSupplement'", RelativeLayout.class);
        target.layoutAddPhone = finder.findRequiredViewAsType(source, R.id.layout_genjin_type_addphone, "field 'layoutAddPhone'", LinearLayout.class);
        target.layoutModifyPrice = finder.findRequiredViewAsType(source, R.id.layout_genjin_type_modifyprice, "field 'layoutModifyPrice'", LinearLayout.class);
        target.layoutHouseInvalid = finder.findRequiredViewAsType(source, R.id.layout_genjin_type_houseinvalid, "field 'layoutHouseInvalid'", LinearLayout.class);
        target.layoutFirstHand = finder.findRequiredViewAsType(source, R.id.layout_genjin_type_firsthand, "field 'layoutFirstHand'", RelativeLayout.class);
        target.layoutCallback = finder.findRequiredViewAsType(source, R.id.layout_genjin_type_callback, "field 'layoutCallback'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields drops the activity's references to its views; any use after unbind
        // would see null.
        target.layoutInfoSupplement = null;
        target.layoutAddPhone = null;
        target.layoutModifyPrice = null;
        target.layoutHouseInvalid = null;
        target.layoutFirstHand = null;
        target.layoutCallback = null;

        this.target = null;
    }
}
