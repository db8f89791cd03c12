/*
 * Loads the web page whose address arrives in the "url" extra inside a WebView with JavaScript and
 * DOM storage enabled, showing a progress bar while the page loads. The back key walks the page
 * history before it leaves the screen. The @BindView fields are filled from the layout, so they
 * are ready by the time initEventAndData runs.
 */
package com.calbero.agency.ui.olshop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.utils.ComToolBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Shows an outside listing page, opened with its address in the "url" extra.
 */
public class OutlineHouseWebViewActivity extends SimpleActivity {

    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @Override
    protected int getLayout() {
        return R.layout.act_outline_webview;
    }

    @Override
    protected void initComToolBar() {
        ComToolBar.setTitle(this, "房源详情");
        // Clicks on the back icon close the screen. bindUntilEvent disposes of the subscription at
        // DESTROY, so the stream does not outlive the activity.
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> finish());
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Links open inside this page instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // Example: progress 40 shows the bar filled to 40; progress 100 hides it until a
                // later load reports less than 100 again.
                mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the pages visited inside the WebView. Only when no history is
        // left does the activity close.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the base class tears down.
        mWebView.destroy();
        super.onDestroy();
    }
}
