/*
 * Holds the hotfix SDK's process-wide state and drives its lifecycle. setApplication,
 * setAppVersion and optionally setStatusCallback come before initialize. initialize reads the
 * manifest keys into PatchQuerier, creates the patch directories, clears patches when the stored
 * app version differs or after two unfinished launches, then loads the installed patch through
 * PatchFileManager and sets the initialized flag. The query, QR and local-load entry points run
 * through ThreadUtils and refuse to work until that flag is set; each records its PatchType before
 * handing off to PatchQuerier or PatchFileManager. Patch version, type and crash count persist
 * through PrefUtils across restarts.
 */
package com.taobao.sophix.patch;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.utils.AMSDevReporter;
import com.ta.utdid2.device.UTDevice;
import com.taobao.sophix.aidl.PatchCallback;
import com.taobao.sophix.aidl.PatchCallbackImpl;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.taobao.sophix.model.PatchRequest;
import com.taobao.sophix.util.CommonUtils;
import com.taobao.sophix.util.HotfixSupport;
import com.taobao.sophix.util.Logger;
import com.taobao.sophix.util.PrefUtils;
import com.taobao.sophix.util.ThreadUtils;
import com.taobao.sophix.util.Tracker;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SophixManagerImpl {

    /**
     * Required by initialize, which returns early while it is null; cleanPatches and readMetaData
     * also do nothing without it.
     */
    public Application application;
    /**
     * Wrapped from a listener by setStatusCallback; initialize and queryNewHotPatch report their
     * status through it, and registerDexClasses excludes its class when present.
     */
    public PatchCallback statusCallback;
    private PatchQuerier patchQuerier;
    private PatchFileManager patchFileManager;

    private String idSecret;
    private String appVersion;
    private String extraInfo;
    private String utdid;
    /**
     * Set only at the very end of a successful initialize; the asynchronous entry points report
     * status 2 while it is false.
     */
    private boolean initialized;
    private boolean debugEnabled = false;
    /**
     * Loaded from hpatch_version by checkVersionChange, set to -1 after a local patch load, and
     * written back by cleanPatches so clearing preferences keeps it.
     */
    private int patchVersion = 0;
    /**
     * Stays true until initUtdid asks CommonUtils; queryNewHotPatch refuses with status 3 when it
     * is false.
     */
    private boolean mainProcess = true;
    private PatchType patchType = PatchType.PATCH_NORMAL;
    /**
     * Time of the last accepted queryNewHotPatch, used to keep queries at least 3 seconds apart.
     */
    private long lastQueryTime;

    public SophixManagerImpl() {
        patchQuerier = new PatchQuerier();
        patchFileManager = new PatchFileManager();
    }

    public void registerDexClasses() {
        // application must already be set, or application.getClass() throws a
        // NullPointerException.
        excludeClass(getClass());
        excludeClass(application.getClass());
        if (statusCallback != null) {
            excludeClass(statusCallback.getClass());
        }
    }

    private void setPatchType(PatchType patchType) {
        this.patchType = patchType;
        // Persists the ordinal as hpatch_type so initialize can restore the type with fromCode on
        // the next launch.
        PrefUtils.put(application, "hpatch_type", patchType.ordinal());
    }

    public enum PatchType {
        PATCH_NORMAL, PATCH_SCAN, PATCH_LOCAL;

        /**
         * Maps a stored ordinal back; 0 and 1 give PATCH_NORMAL and PATCH_SCAN, and any other
         * code, including 2, gives PATCH_LOCAL.
         */
        public static PatchType fromCode(int code) {
            switch (code) {
                case 0:
                    return PATCH_NORMAL;
                case 1:
                    return PATCH_SCAN;
                default:
                    return PATCH_LOCAL;
            }
        }
    }

    private void readMetaData() throws PackageManager.NameNotFoundException {
        if (application != null) {
            // Any failure here, checked or runtime, is caught as a Throwable by initialize, which
            // then stops without setting initialized.
            ApplicationInfo info = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            String idSecret = info.metaData.getString("com.taobao.android.hotfix.IDSECRET");
            String appSecret = info.metaData.getString("com.taobao.android.hotfix.APPSECRET");
            String rsaSecret = info.metaData.getString("com.taobao.android.hotfix.RSASECRET");
            // All three keys must be non-empty; idSecret later becomes each request's id, and the
            // other two configure PatchQuerier.
            if (TextUtils.isEmpty(idSecret) || TextUtils.isEmpty(appSecret) || TextUtils.isEmpty(rsaSecret)) {
                throw new RuntimeException("Meta of manifest has empty value!");
            } else {
                this.idSecret = idSecret;
                patchQuerier.setRsaSecret(rsaSecret);
                patchQuerier.setAppSecret(appSecret);
            }
        }
    }

    private void checkVersionChange() {
        String appVersion = PrefUtils.get(application, "happ_version", "");
        // Any mismatch wipes patches and stores the current version, including a first launch
        // where the default "" differs; e.g. stored 1.0 and current 1.1 runs cleanPatches, then
        // stores 1.1.
        if (!appVersion.equals(this.appVersion)) {
            cleanPatches();
            PrefUtils.put(application, "happ_version", this.appVersion);
        }
        // Read after any clean; cleanPatches first writes the field's current value into
        // hpatch_version, so after an app upgrade this reads back that value, 0 unless
        // setPatchVersion ran earlier.
        this.patchVersion = PrefUtils.get(application, "hpatch_version", 0);
    }


    /**
     * 首次构造请求时初始化utdid.
     */
    private void initUtdid() {
        String utdidRaw = UTDevice.getUtdid(application.getApplicationContext());
        try {
            // If encoding throws, utdid stays null and the next buildRequest runs initUtdid again.
            utdid = URLEncoder.encode(utdidRaw, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.warn("SophixManager", "initialize getUtdid");
        }
        // Main-process detection and Tracker setup happen only here, so mainProcess keeps its
        // default true until buildRequest first runs.
        mainProcess = CommonUtils.isMainProcess(application);
        Tracker.getInstance().init(null, null, application);
    }

    /**
     * Fills the request from the manifest id, lazily created device id, extra info and app
     * version; d becomes the request's patchVersion.
     */
    public PatchRequest buildRequest(final int d) {
        PatchRequest req = new PatchRequest();
        req.id = idSecret;
        if (utdid == null) {
            initUtdid();
        }
        req.utdid = utdid;
        req.extra = extraInfo;
        req.appVersion = appVersion;
        req.patchVersion = d;
        return req;
    }

    public void enableLogging() {
        Logger.setEnabled(true);
        Logger.setLevel(Logger.Level.V);
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setStatusCallback(PatchLoadStatusListener listener) {
        statusCallback = new PatchCallbackImpl(listener);
    }

    public void excludeClass(Class clazz) {
        com.taobao.sophix.core.dex.filter.ClassFilter.add(clazz);
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setPatchKey(String appSecret, int remark) {
        patchQuerier.setPatchKey(appSecret, remark);
    }

    /**
     * 加载补丁入口.
     */
    public void loadPatch(String patchPath, int patchVersion, PatchCallback callback, boolean retry) {
        patchFileManager.loadPatch(patchPath, patchVersion, callback, retry);
    }

    /**
     * 扫码接口, 异步进行补丁查询请求.
     */
    public void queryPatchByQR(final String authCode, final PatchCallback callback) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    Logger.error("SophixManager", "queryPatchByQR", "didn't initialize hotfix sdk or initialize fail.");
                    CommonUtils.notifyStatus(callback, 2, "didn't initialize hotfix sdk or initialize fail.");
                    return;
                }
                // Recorded before the query starts, so PatchParser treats any resulting download
                // as a scan patch and leaves patchVersion untouched.
                setPatchType(PatchType.PATCH_SCAN);
                CommonUtils.notifyStatus(callback, 0, "ready to start.");
                patchQuerier.queryByQR(authCode, callback);
            }
        });
    }

    public void setDebugEnabled(boolean enabled) {
        this.debugEnabled = enabled;
        if (debugEnabled) {
            Logger.setLevel(Logger.Level.V);
        } else {
            Logger.setLevel(Logger.Level.W);
        }
    }

    /**
     * 初始化入口函数, 读取AndroidManifest.xml中的配置,
     * 并进行已有补丁的加载.
     */
    public synchronized void initialize() {
        // synchronized plus this flag turn repeat calls into no-ops once a run has finished; a run
        // that returned early leaves the flag false and can be retried.
        if (initialized) {
            return;
        }
        Logger.info("SophixManager", "initialize start");
        if (application == null || TextUtils.isEmpty(appVersion)) {
            Logger.error("SophixManager", "initialize error, illegal arguments", "app", application, "appVersion", appVersion);
            return;
        }
        // Unsupported devices get status 4 and never become initialized.
        if (!HotfixSupport.isSupported()) {
            Logger.warn("SophixManager", "initialize", "current device does't support hotfix.");
            CommonUtils.notifyStatus(statusCallback, 4, "current device does't support hotfix.");
            return;
        }
        //记录初始化耗时.
        long start = System.currentTimeMillis();

        //读取AndroidManifest.xml字段.
        try {
            readMetaData();
        } catch (Throwable e) {
            Logger.exception("SophixManager", "initialize error", e);
            return;
        }
        //生成用于存储补丁的文件夹
        try {
            patchFileManager.makeDirs();
        } catch (Exception e) {
            Logger.exception("SophixManager", "initialize make patch file dir failed ", e);
            return;
        }

        Logger.info("SophixManager", "initialize", "appVersion", appVersion,
                "hotfixSdkVersion", "2.0", "android sdk",
                android.os.Build.VERSION.SDK_INT);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger.warn("SophixManager", "SophixManagerImpl initialize not in main thread but recommend to best call in main thread");
        }

        InitFlags.setPrimaryEnabled(false);
        InitFlags.setSecondaryEnabled(false);
        extraInfo = CommonUtils.getExtraInfo();
        //检测app是否更新。
        checkVersionChange();
        // Restores the type saved by the last setPatchType, falling back to ordinal 0,
        // PATCH_NORMAL.
        patchType = PatchType.fromCode(PrefUtils.get(application, "hpatch_type", PatchType.PATCH_NORMAL.ordinal()));
        // 连续启动crash两次, 清除所有补丁
        int flag = PrefUtils.get(application, "happ_crash_num", 0);
        // The counter is raised before loading and removed after it, so 2 means two earlier
        // launches never reached the removal; e.g. 0 becomes 1, a crash, 1 becomes 2, another
        // crash, then the third launch sees 2, cleans, and stores 3.
        if (flag == 2) {
            Logger.warn("SophixManager", "initialize", "judge continuous launch crash more than twice, just force clean patch");
            cleanPatches();
        }
        PrefUtils.put(application, "happ_crash_num", ++flag);
        //补丁加载.
        patchFileManager.loadInstalled(patchFileManager.getInstalledPatch(), true, patchVersion, statusCallback);
        PrefUtils.remove(application, "happ_crash_num");
        Logger.info("SophixManager", "initialize", "time consumed(ms)", (System.currentTimeMillis() - start));
        // Set last, so a failure in any earlier step leaves the instance uninitialised.
        initialized = true;
        Logger.info("SophixManager", "initialize finish");
    }

    /**
     * 记录补丁版本
     */
    public void setPatchVersion(int patchVersion) {
        this.patchVersion = patchVersion;
    }

    public void setSignatureKey(String key) {
       patchQuerier.setSignatureKey(key);
       patchFileManager.setSignatureKey(key);
    }

    public void storePatchInfo(String patchId, int patchVersion) {
       HotfixSupport.storePatchInfo(patchId, patchVersion);
    }

    public void loadLocalPatch(final String path, final PatchCallback callback) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // An empty path returns silently without notifying the callback.
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                if (!initialized) {
                    CommonUtils.notifyStatus(callback, 2, "didn't initialize hotfix sdk or initialize fail.");
                    return;
                }
                setPatchType(PatchType.PATCH_LOCAL);
                CommonUtils.notifyStatus(callback, 0, "ready to start.");
                // Loaded with version -1 and no retry; the -1 is then kept in memory and as
                // hpatch_version to mark a local patch.
                loadPatch(path, -1, callback, false);
                patchVersion = -1;
                PrefUtils.put(application, "hpatch_version", -1);
            }
        });
    }

    /**
     * 主动请求入口, 异步启动请求.
     */
    public void queryNewHotPatch() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    Logger.error("SophixManager", "queryNewHotPatch", "didn't initialize hotfix sdk or initialize fail.");
                    CommonUtils.notifyStatus(statusCallback, 2, "didn't initialize hotfix sdk or initialize fail.");
                    return;
                }
                if (!mainProcess) {
                    Logger.error("SophixManager", "queryNewHotPatch", "only allow query in main process.");
                    CommonUtils.notifyStatus(statusCallback, 3, "only allow query in main process.");
                    return;
                }
                // Calls within 3000 ms of the last accepted one get status 19 and leave
                // lastQueryTime unchanged; e.g. accepted at t, rejected at t+2000, accepted again
                // at t+3000.
                if (System.currentTimeMillis() - lastQueryTime < 1000 * 3) {
                    CommonUtils.notifyStatus(statusCallback, 19, "two consecutive request should not short then 3s.");
                    return;
                }
                lastQueryTime = System.currentTimeMillis();
                setPatchType(PatchType.PATCH_NORMAL);
                CommonUtils.notifyStatus(statusCallback, 0, "ready to start.");
                patchQuerier.query(statusCallback);
            }
        });
    }


    /**
     * Clears every preference, then restores only the patch version, app version and
     * happ_ishotfix, so the crash counter and hpatch_type are dropped, before
     * patchFileManager.clean runs.
     */
    public void cleanPatches() {
        if (application != null) {
            Logger.warn("SophixManager", "cleanPatches");
            // Read before the clear so the flag can be written back afterwards.
            boolean isHotfix = PrefUtils.get(application, "happ_ishotfix", false);
            PrefUtils.clear(application);
            PrefUtils.put(application, "hpatch_version", patchVersion);
            PrefUtils.put(application, "happ_version", appVersion);
            PrefUtils.put(application, "happ_ishotfix", isHotfix);
            patchFileManager.clean();
        }
    }

    /**
     * ams心跳
     */
    public void reportActive() {
        Logger.info("SophixManager", "device is active...");
        AMSDevReporter.asyncReport(application, AMSDevReporter.AMSSdkTypeEnum.AMS_HOTFIX);
    }

    public File getPatchDir() {
        // Returns PatchFileManager's directory field directly; getTempDir below does the same.
        return patchFileManager.patchDir;
    }

    public File getTempDir() {
        return patchFileManager.tempDir;
    }

    public int getPatchVersion() {
        return patchVersion;
    }

    public boolean isMainProcess() {
        return mainProcess;
    }

    public PatchType getPatchType() {
        return patchType;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

}
