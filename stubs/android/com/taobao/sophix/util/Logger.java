// Stand-in for the closed Sophix hot-fix SDK: only what PatchParser and SophixManagerImpl call.
package com.taobao.sophix.util;

import android.util.Log;

/** Logs "message key=value ..." under "Sophix.<tag>" when enabled and at or above the level. */
public class Logger {

    public enum Level {
        V(Log.VERBOSE), D(Log.DEBUG), I(Log.INFO), W(Log.WARN), E(Log.ERROR);

        final int priority;

        Level(int priority) {
            this.priority = priority;
        }
    }

    private static volatile boolean enabled = true;
    private static volatile Level level = Level.W;

    public static void setEnabled(boolean b) {
        enabled = b;
    }

    public static void setLevel(Level l) {
        level = l;
    }

    public static void info(String tag, String msg, Object... kv) {
        log(Level.I, tag, msg, kv, null);
    }

    public static void warn(String tag, String msg, Object... kv) {
        log(Level.W, tag, msg, kv, null);
    }

    public static void error(String tag, String msg, Object... kv) {
        log(Level.E, tag, msg, kv, null);
    }

    public static void exception(String tag, String msg, Throwable t) {
        log(Level.E, tag, msg, new Object[0], t);
    }

    private static void log(Level l, String tag, String msg, Object[] kv, Throwable t) {
        if (!enabled || l.priority < level.priority) return;
        StringBuilder sb = new StringBuilder(msg);
        for (int i = 0; i + 1 < kv.length; i += 2) sb.append(' ').append(kv[i]).append('=').append(kv[i + 1]);
        if (kv.length % 2 == 1) sb.append(' ').append(kv[kv.length - 1]);
        if (t != null) sb.append('\n').append(Log.getStackTraceString(t));
        Log.println(l.priority, "Sophix." + tag, sb.toString());
    }
}
