package com.calbero.agency.ui.olshop;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calbero.agency.R;

/**
 * Binds its 2 views when built; a missing id or a view of another type fails at bind time.
 */
public class OutlineHouseWebViewActivity_ViewBinding<T extends OutlineHouseWebViewActivity> implements Unbinder {
    protected T target;

    public OutlineHouseWebViewActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.mWebView = finder.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first one already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mWebView = null;
        target.mProgressBar = null;
        this.target = null;
    }
}
