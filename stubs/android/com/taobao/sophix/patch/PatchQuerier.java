// Stand-in for the closed Sophix hot-fix SDK: only what PatchParser and SophixManagerImpl call.
package com.taobao.sophix.patch;

import com.taobao.sophix.aidl.PatchCallback;
import com.taobao.sophix.util.CommonUtils;
import com.taobao.sophix.util.Logger;

/** Asks for a new patch. No patch server is reachable from this app, so every query finds none. */
public class PatchQuerier {

    public static final int CODE_NO_PATCH = 6;

    private String rsaSecret, appSecret, patchKey, signatureKey;
    private int patchKeyRemark;

    public void setRsaSecret(String rsaSecret) {
        this.rsaSecret = rsaSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setPatchKey(String key, int remark) {
        patchKey = key;
        patchKeyRemark = remark;
    }

    public void setSignatureKey(String key) {
        signatureKey = key;
    }

    public void query(PatchCallback callback) {
        Logger.info("PatchQuerier", "query", "result", "no patch");
        CommonUtils.notifyStatus(callback, CODE_NO_PATCH, "there is no new patch.");
    }

    public void queryByQR(String authCode, PatchCallback callback) {
        Logger.info("PatchQuerier", "queryByQR", "result", "no patch");
        CommonUtils.notifyStatus(callback, CODE_NO_PATCH, "there is no new patch.");
    }
}
