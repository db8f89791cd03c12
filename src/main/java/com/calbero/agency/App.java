/*
 * Sets up the app-wide libraries once at process start, caches the screen size and a WeChat API
 * handle in static fields, and keeps a list of live activities. Activities add and remove
 * themselves through addActivity and removeActivity, and exitApp finishes whatever is still
 * listed. The static instance is assigned only inside onCreate, so getInstance returns null before
 * that point.
 */
package com.calbero.agency;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

import com.calbero.agency.utils.SPUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：初始化各组件，记录屏幕尺寸与已打开的activity
 */
public class App extends Application {

    /** 微信开放平台分配的AppID */
    public static final String WX_APP_ID = "wx0000000000000000";

    /**
     * Both sizes stay -1 until onCreate reads DisplayMetrics. They are read once and never
     * refreshed, so they keep the pixel size from process start.
     */
    public static int SCREEN_WIDTH = -1;
    public static int SCREEN_HEIGHT = -1;
    public static IWXAPI mWXAPI;

    private static App instance;
    /**
     * A plain list, so duplicates are kept, and removeActivity drops only the first matching
     * entry.
     */
    private final List<Activity> allActivities = new ArrayList<>();

    public static synchronized App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SPUtils.init(this);
        LitePal.initialize(this);
        FileDownloader.setup(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        DisplayMetrics dm = getResources().getDisplayMetrics();
        SCREEN_WIDTH = dm.widthPixels;
        SCREEN_HEIGHT = dm.heightPixels;
        // The handle is registered with the same AppID right after creation, so any later call
        // through mWXAPI uses a registered instance.
        mWXAPI = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWXAPI.registerApp(WX_APP_ID);
    }

    public void addActivity(Activity act) {
        allActivities.add(act);
    }

    public void removeActivity(Activity act) {
        allActivities.remove(act);
    }

    /**
     * 关闭所有页面退出应用
     */
    public void exitApp() {
        // The loop walks a copy because finish() can lead to onDestroy, which calls removeActivity
        // and would change the live list mid-iteration. The clear afterwards empties anything that
        // was not removed that way.
        for (Activity act : new ArrayList<>(allActivities)) {
            act.finish();
        }
        allActivities.clear();
    }
}
