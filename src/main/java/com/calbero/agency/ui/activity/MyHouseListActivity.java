/*
 * Hosts a house list by placing a HouseFragment in the frame_content container during setup. The
 * toolbar hook is empty and no presenter is created.
 */
package com.calbero.agency.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.calbero.agency.R;
import com.calbero.agency.base.BaseActivity;
import com.calbero.agency.base.IPresenter;
import com.calbero.agency.ui.fragment.HouseFragment;

/**
 * 我的房源列表
 */

public class MyHouseListActivity extends BaseActivity {

  @Override
  protected void initComToolBar() {

  }

  @Override
  protected int getLayout() {
    return R.layout.act_myhouselist;
  }

  @Override
  protected void initEventAndData(@Nullable Bundle savedInstanceState) {
    // replace removes any fragment already in frame_content before adding the new instance.
    getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, HouseFragment
            .getInstance()).commit();
  }

  @Override protected IPresenter createPresenter() {
    return null;
  }


}
