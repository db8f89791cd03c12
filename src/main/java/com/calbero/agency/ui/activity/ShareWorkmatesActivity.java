/*
 * Sets up the colleague share screen the same way as the customer one: it inflates
 * act_share_workmates and labels the toolbar with a title, a left cancel text and a right
 * multi-select text.
 */
package com.calbero.agency.ui.activity;

import android.os.Bundle;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.utils.ComToolBar;

/**
 * 分享房源至同事
 */

public class ShareWorkmatesActivity extends SimpleActivity {
    @Override
    protected void initComToolBar() {
        ComToolBar.setTitle(mContext, "同事");
        ComToolBar.setLeftText(mContext, "取消");
        ComToolBar.setRightText(mContext, "多选");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_share_workmates;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

    }
}
