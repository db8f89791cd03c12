/*
 * Base activity whose onCreate sets the layout, binds ButterKnife views, registers with App and
 * styles the status bar. It then calls the subclass hooks initComToolBar and initEventAndData, in
 * that order. It owns one reusable loading dialog, and onDestroy undoes the registration and the
 * binding.
 */
package com.calbero.agency.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.calbero.agency.App;
import com.calbero.agency.R;
import com.calbero.agency.utils.StatusBarUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 无MVP的activity基类
 */
public abstract class SimpleActivity extends RxAppCompatActivity {

    protected Activity mContext;
    private Unbinder mUnBinder;
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come before ButterKnife.bind, because binding looks up views in
        // the inflated layout. This is why both hooks can use bound fields.
        setContentView(getLayout());
        mUnBinder = ButterKnife.bind(this);
        mContext = this;
        App.getInstance().addActivity(this);
        setStatusBar();
        initComToolBar();
        initEventAndData(savedInstanceState);
    }

    /**
     * 状态栏，子类可重写
     */
    public void setStatusBar() {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), true);
    }

    public void showLoadingDialog(Context context, boolean cancelable) {
        // The dialog is built on the first call and then reused. Only the context passed on that
        // first call is kept; contexts given on later calls are ignored.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(context);
            mLoadingDialog.setMessage("加载中...");
        }
        mLoadingDialog.setCancelable(cancelable);
        // The isFinishing check keeps the dialog from being shown on an activity that is already
        // closing.
        if (!mLoadingDialog.isShowing() && !isFinishing()) mLoadingDialog.show();
    }

    public void dismissLaoding() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        dismissLaoding();
        App.getInstance().removeActivity(this);
        super.onDestroy();
        // Views are unbound only after super.onDestroy has run.
        if (mUnBinder != null) mUnBinder.unbind();
    }

    protected abstract int getLayout();

    protected abstract void initComToolBar();

    protected abstract void initEventAndData(Bundle savedInstanceState);
}
