/*
 * Launch screen that asks for storage, fine-location and phone-state permissions, then opens
 * either the guide or the login screen. It finishes itself afterwards, so pressing back does not
 * return here.
 */
package com.calbero.agency.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.utils.SPUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class SplashActivity extends SimpleActivity {

    @Override
    protected void initComToolBar() {

    }

    @Override
    protected int getLayout() {
        return R.layout.act_splash;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        requestPermission();
    }

    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(mContext);
        // The emitted grant result is ignored. Navigation happens once the request answers,
        // whether or not the user granted all three permissions.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> toNextPage());
    }

    private void toNextPage() {
        // The flag defaults to true, so a device with no stored value is treated as a first login
        // and sent to the guide.
        boolean isFirstLogin = SPUtils.getBoolean("ISFIRST_LOGIN",true);
        if(isFirstLogin){
            startActivity(new Intent(mContext,GuideActivity.class));
        }else {
            startActivity(new Intent(mContext,LoginActivity.class));
        }
        finish();
    }

}
