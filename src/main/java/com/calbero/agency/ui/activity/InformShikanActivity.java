package com.calbero.agency.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;

/**
 * Has an empty body: a blank page and no toolbar or data setup.
 */
public class InformShikanActivity extends SimpleActivity {
    @Override
    protected void initComToolBar() {

    }

    @Override
    protected int getLayout() {
        return R.layout.act_inform_shikan;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {

    }
}
