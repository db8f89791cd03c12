// Stand-in for Alibaba's AMS device reporter used by the Sophix SDK: only what SophixManagerImpl calls.
package com.alibaba.sdk.android.utils;

import android.content.Context;
import android.util.Log;

/** The activity heartbeat; with no AMS server reachable it is written to the log. */
public class AMSDevReporter {

    public enum AMSSdkTypeEnum {
        AMS_HOTFIX
    }

    public static void asyncReport(Context context, AMSSdkTypeEnum type) {
        Log.i("AMSDevReporter", "active: " + type + " " + (context == null ? "" : context.getPackageName()));
    }
}
