/*
 * Gives SimpleActivity an empty toolbar hook, an empty event-and-data hook and a layout id of 0.
 */
package com.calbero.agency.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.calbero.agency.base.SimpleActivity;

public class InformShikanActivity extends SimpleActivity {
    @Override
    protected void initComToolBar() {

    }

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {

    }
}
