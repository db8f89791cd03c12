/*
 * Places a phone call from an Activity, optionally after a confirm dialog. The three-argument
 * startCall escapes the number, then either confirms first or goes straight to the two-argument
 * startCall. That one requests READ_PHONE_STATE and may show a notice limited to once per seven
 * days by a timestamp kept in SPUtils. Every path that goes ahead ends in call(), which requests
 * CALL_PHONE and starts ACTION_CALL.
 */
package com.calbero.agency.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.calbero.agency.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class CallPhoneUtil {

    public static void startCall(Activity context,String displayNum,boolean needDialog){

        // In a tel: URI a raw '#' would start a fragment, so it is percent-encoded. The dialog
        // still shows displayNum unescaped. The two-argument startCall repeats the replace, which
        // changes nothing here because "%23" holds no '#'.
        String realNum = displayNum.trim().replace("#", "%23"); //转译"#"号


        if(needDialog){
            AlertDialog mMessageDialog = new AlertDialog.Builder(context)
                    .setTitle("拨打电话")
                    .setMessage(displayNum)
                    .setPositiveButton("拨号", (dialog, which) -> {
                                dialog.dismiss();
                                startCall(context,realNum);
                            }
                    )
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                    .create();
            mMessageDialog.show();
        }else{
            startCall(context,realNum);
        }


    }


    public static void startCall(Activity context,String displayNum){

        String realNum = displayNum.trim().replace("#", "%23"); //转译"#"号

        final TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);// 获取系统服务
        RxPermissions rxPermissions = new RxPermissions(context);
        // The permission is requested, not just checked. If it is denied, the notice is skipped
        // and the call still goes ahead.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(aBoolean -> {
                    if(aBoolean) { //有read_phone_state权限
                        String imsi = telManager.getSubscriberId();
                        // 7*24*3600*1000L is 604,800,000 ms; the L keeps the product in long
                        // arithmetic.
                        boolean isOver7days = System.currentTimeMillis() - SPUtils.getShowVolteNoticeTime() >= 7*24*3600*1000L;
                        // The notice appears only when the subscriber id starts with one of these
                        // two prefixes and a week has passed since "我知道了" was last pressed.
                        if (imsi != null
                                && (imsi.startsWith("46000") || imsi.startsWith("46002"))
                                && isOver7days) {

                            AlertDialog  alertDialog = new AlertDialog.Builder(context)
                                    .setCancelable(false)
                                    .setMessage(R.string.volte_notice)
                                    .setPositiveButton("去设置", (dialog,which) -> {
                                        dialog.dismiss();
                                        Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                                        context.startActivity(intent);
                                    })
                                    .setNeutralButton("我知道了",(dialog,which) -> {
                                        // Storing the current time restarts the seven-day window
                                        // before the call goes ahead.
                                        SPUtils.setShowVolteNoticeTime(System.currentTimeMillis());
                                        dialog.dismiss();
                                        call(context,realNum);
                                    })
                                    .create();
                            alertDialog.show();
                            // After show(), the dialog is widened to 80% of the window width, e.g.
                            // a 1080 px window gives 864 px.
                            WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
                            int width = (int) (SizeUtils.getWindowWidth(context)*0.8);
                            params.width = width;
                            alertDialog.getWindow().setAttributes(params);
                        }else{
                            call(context,realNum);
                        }

                    }else{  //没有read_phone_state权限
                        call(context,realNum);
                    }
                });

    }

    @SuppressLint("MissingPermission")
    private static void call(Activity context,String realNum){
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(aBoolean -> {
                    if(aBoolean){
                        Intent intent = new Intent(
                                Intent.ACTION_CALL,//系统默认的拨 打电话的动作
                                Uri.parse("tel:" + realNum));
                        context.startActivity(intent);
                    }else{
                        ToastUtil.shortShow("拨打电话需要权限!");
                    }
                });
    }
}
