// Stand-in for the closed Sophix hot-fix SDK: only what PatchParser and SophixManagerImpl call.
package com.taobao.sophix.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's own preferences file. */
public class PrefUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("hotfix_info", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static void put(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static int get(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    public static String get(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    public static boolean get(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
