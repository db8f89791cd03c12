package com.calbero.agency.ui.activity;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;
import com.calbero.agency.widgets.bottombar.BottomBar;

/**
 * Binds its 2 views when built; a missing id or a view of another type fails at bind time.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    public MainActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.mBottomBar = finder.findRequiredViewAsType(source, R.id.tab, "field 'mBottomBar'", BottomBar.class);
        target.mFrameLayout = finder.findRequiredViewAsType(source, R.id.fl_content, "field 'mFrameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first one already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mBottomBar = null;
        target.mFrameLayout = null;
        this.target = null;
    }
}
