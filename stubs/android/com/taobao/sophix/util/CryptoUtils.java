// Stand-in for the closed Sophix hot-fix SDK: only what PatchParser and SophixManagerImpl call.
package com.taobao.sophix.util;

import android.util.Base64;
import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Unzips and AES-decrypts a downloaded patch; null means the step failed. */
public class CryptoUtils {

    /** secret: Base64 of "iv:key" AES/ECB-encrypted with aesKey. */
    public static Pair<String, String> decryptKeyPair(String secret, String aesKey) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
            String plain = new String(cipher.doFinal(Base64.decode(secret, Base64.DEFAULT)), StandardCharsets.UTF_8);
            int split = plain.indexOf(':');
            return split < 0 ? null : new Pair<>(plain.substring(0, split), plain.substring(split + 1));
        } catch (Exception e) {
            Logger.exception("CryptoUtils", "decryptKeyPair", e);
            return null;
        }
    }

    /** Unzips the archive into a directory named after it (without extension) under destParent. */
    public static File unzip(String zipPath, String destParent) {
        String name = new File(zipPath).getName();
        File dir = new File(destParent, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name + "_unzip");
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            if (!dir.isDirectory() && !dir.mkdirs()) return null;
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) return null;
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    copy(in, os);
                }
            }
            return dir;
        } catch (Exception e) {
            Logger.exception("CryptoUtils", "unzip", e);
            return null;
        }
    }

    /** Decrypts the first file in dir (AES/CBC) to a ".dec" file beside it. */
    public static File decrypt(File dir, String iv, String key) {
        File[] files = dir.listFiles(File::isFile);
        if (files == null || files.length == 0) return null;
        File out = new File(dir, files[0].getName() + ".dec");
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            try (InputStream in = new CipherInputStream(new FileInputStream(files[0]), cipher);
                 OutputStream os = new FileOutputStream(out)) {
                copy(in, os);
            }
            return out;
        } catch (Exception e) {
            Logger.exception("CryptoUtils", "decrypt", e);
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
    }
}
