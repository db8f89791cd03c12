/*
 * Turns a downloaded patch archive into a loadable file and passes it to the manager.
 * handleDownloadPatch first rejects a PatchInfo not marked valid. Next, decryptPatch unpacks the
 * archive beside itself, decrypts the extracted entry with an IV/key pair recovered from the patch
 * secret and the AES key, and renames the result after the unpacked directory. On success the
 * version is saved to preferences and the path goes to the manager's loadPatch; on either failure
 * the callback receives status 10 or 11 and Tracker records the outcome.
 */
package com.taobao.sophix.patch;

import android.text.TextUtils;
import android.util.Pair;

import com.taobao.sophix.SophixManager;
import com.taobao.sophix.aidl.PatchCallback;
import com.taobao.sophix.model.PatchInfo;
import com.taobao.sophix.util.CommonUtils;
import com.taobao.sophix.util.CryptoUtils;
import com.taobao.sophix.util.Logger;
import com.taobao.sophix.util.PrefUtils;
import com.taobao.sophix.util.Tracker;

import java.io.File;

/**
 * 下载后的补丁文件需要先解压并解密, 解密后的文件以解压前的名字存放在解密结果所在目录,
 * 然后交给SophixManagerImpl加载.
 */
public class PatchParser {

    private String rsaKey;
    /**
     * Combined with the per-patch secret in decryptPatch to recover the IV and content key.
     */
    private String aesKey;

    public PatchParser(String rsa, String aes) {
        rsaKey = rsa;
        aesKey = aes;
    }

    /**
     * 补丁zip包解密操作
     */
    private String decryptPatch(String patchPath, PatchInfo patchInfo) {
        // The pair holds the IV as first and the content key as second; a null pair makes the
        // method return null, which handleDownloadPatch reports as status 11.
        Pair<String, String> ivKey = CryptoUtils.decryptKeyPair(patchInfo.secret, aesKey);
        if (ivKey != null) {
            String ivStr = ivKey.first;
            String keyStr = ivKey.second;
            File decryptedPatch = null;
            File originalPatch = new File(patchPath);
            // Extracts into the archive's own parent directory; a null result falls through to the
            // final return null.
            final File unzipDir = CryptoUtils.unzip(originalPatch.getAbsolutePath(), originalPatch.getParent());
            if (unzipDir != null) {
                Logger.info("PatchParser", "begin aes pair decrypt", "side", "baichuan server");
                final File unzipEntry = CryptoUtils.decrypt(unzipDir, ivStr, keyStr);
                if (unzipEntry != null) {
                    // The decrypted entry is renamed to the unpacked directory's name within the
                    // entry's own directory, so the returned path is that renamed file; e.g. entry
                    // dir/a.bin with unzipDir named p1 becomes dir/p1.
                    decryptedPatch = new File(unzipEntry.getParent(), unzipDir.getName());
                    unzipEntry.renameTo(decryptedPatch);
                    return decryptedPatch.getAbsolutePath();
                }
            }
        }
        // A missing key pair, a failed unzip and a failed decryption all end here, so callers
        // cannot tell them apart.
        return null;
    }

    public void handleDownloadPatch(PatchCallback callback, String path, PatchInfo patchInfo) {
        // Invalid patches are rejected before any file work, with status 10 sent to the callback
        // as well as to Tracker.
        if (!patchInfo.valid) {
            Logger.error("PatchParser", "handleDownloadPatch", "patch file is broken.");
            Tracker.getInstance().commit("hotfix", "handle_rate", "handle patch fail", String.valueOf(10), "patch file is broken.");
            CommonUtils.notifyStatus(callback, 10, "patch file is broken.", patchInfo.version);
            return;
        }
        // path is replaced by the decrypted file's path, or null when any decryption step failed.
        path = decryptPatch(path, patchInfo);
        if (TextUtils.isEmpty(path)) {
            Logger.error("PatchParser", "handleDownloadPatch", "unzip patch file error, please check value of AndroidMenifest.xml RSASECRET or initialize param aesKey.");
            Tracker.getInstance().commit("hotfix", "handle_rate", "handle patch fail", String.valueOf(11), "unzip patch file error, please check value of AndroidMenifest.xml RSASECRET or initialize param aesKey.");
            CommonUtils.notifyStatus(callback, 11, "unzip patch file error, please check value of AndroidMenifest.xml RSASECRET or initialize param aesKey.", patchInfo.version);
        } else {
            Tracker.getInstance().commit("hotfix", "handle_rate", "handle patch success");
            // Only a PATCH_NORMAL patch updates the manager's in-memory version, while
            // hpatch_version below is written for every patch type.
            if (SophixManager.getInstance().internal().getPatchType() == SophixManagerImpl.PatchType.PATCH_NORMAL) {
                SophixManager.getInstance().internal().setPatchVersion(patchInfo.version);
            }
            PrefUtils.put(SophixManager.getInstance().internal().application, "hpatch_version", patchInfo.version);
            // The final true is the retry flag passed through to PatchFileManager.loadPatch.
            SophixManager.getInstance().internal().loadPatch(path, patchInfo.version, callback, true);
        }
    }
}
