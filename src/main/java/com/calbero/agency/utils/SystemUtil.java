/*
 * Reads device identity from the platform and opens this app's system details page so the user can
 * grant permissions by hand. getIMEI checks the phone-state permission itself before using
 * TelephonyManager, so callers need no check of their own.
 */
package com.calbero.agency.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

/**
 * 设备信息与系统设置页
 */
public class SystemUtil {

    /**
     * 设备IMEI；没有读取手机状态权限或取不到时返回null
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // A SecurityException from getDeviceId becomes null, as does a missing telephony
            // service, so callers only ever get an id or null.
            return tm == null ? null : tm.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /**
     * 打开本应用的系统详情页（用于手动授权）
     */
    public static void intentgetAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
        // application context, where starting without it throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
