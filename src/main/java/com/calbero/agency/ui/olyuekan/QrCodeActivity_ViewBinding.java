package com.calbero.agency.ui.olyuekan;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

/**
 * Binds its single view when built; a missing id or a view of another type fails at bind time.
 */
public class QrCodeActivity_ViewBinding<T extends QrCodeActivity> implements Unbinder {
    protected T target;

    public QrCodeActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.mImageView = finder.findRequiredViewAsType(source, R.id.iv_rqcode, "field 'mImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first one already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mImageView = null;
        this.target = null;
    }
}
