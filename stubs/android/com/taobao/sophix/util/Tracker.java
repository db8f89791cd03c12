// Stand-in for the closed Sophix hot-fix SDK: only what PatchParser and SophixManagerImpl call.
package com.taobao.sophix.util;

import android.app.Application;
import android.text.TextUtils;

/** Event records; with no statistics server reachable they go to the log. */
public class Tracker {

    private static final Tracker INSTANCE = new Tracker();

    private Application application;

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void init(String appKey, String appSecret, Application application) {
        this.application = application;
    }

    public void commit(String... fields) {
        Logger.info("Tracker", "commit", "event", TextUtils.join("|", fields));
    }
}
