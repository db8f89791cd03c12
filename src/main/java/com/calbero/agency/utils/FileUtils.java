/*
 * Small helpers that delete a file by path and format a file's size for display.
 */
package com.calbero.agency.utils;

import java.io.File;
import java.util.Locale;

/**
 * 文件操作
 */
public class FileUtils {

    /**
     * Returns false for a null path, a directory or a missing file, as well as when delete fails.
     */
    public static boolean deleteFile(String path) {
        if (path == null) return false;
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    public static String getFileSize(String path) {
        return getFileSize(path == null ? null : new File(path));
    }

    /**
     * 可读的文件大小，如 512B、1.50KB、2.00MB；文件不存在返回空串
     */
    public static String getFileSize(File file) {
        if (file == null || !file.isFile()) return "";
        long size = file.length();
        if (size < 1024) return size + "B";
        // Each unit is a step of 1024 shown with two decimals, and Locale.US keeps the decimal
        // separator a dot. For example, 1536 bytes gives 1.50KB.
        if (size < 1024 * 1024) return String.format(Locale.US, "%.2fKB", size / 1024.0);
        if (size < 1024L * 1024 * 1024) return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024);
        return String.format(Locale.US, "%.2fGB", size / 1024.0 / 1024 / 1024);
    }
}
