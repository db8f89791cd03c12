/*
 * Hosts the shared HouseFragment instance in the frame_content container of act_myhouselist; it
 * has no presenter and an empty toolbar setup.
 */
package com.calbero.agency.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.calbero.agency.R;
import com.calbero.agency.base.BaseActivity;
import com.calbero.agency.base.IPresenter;
import com.calbero.agency.ui.fragment.HouseFragment;

public class PubHouseListActivity extends BaseActivity {


    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initComToolBar() {

    }


    @Override
    protected int getLayout() {
        return R.layout.act_myhouselist;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {

        // replace swaps out whatever frame_content holds rather than stacking, and commit applies
        // the transaction asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, HouseFragment.getInstance()).commit();

    }

}
