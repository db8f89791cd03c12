/*
 * Converts between epoch milliseconds, Date and formatted strings, and turns times into chat-style
 * labels and recording lengths. getFriendlyTimeSpanByNow builds on compareNowDate, which uses
 * startOfDay in the default time zone, so its labels follow local midnight rather than 24-hour
 * spans. The parse helpers print the stack trace and return -1 or null instead of throwing.
 */
package com.calbero.agency.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转换
 */
public class TimeUtils {

    public static final SimpleDateFormat DEFAULT_SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    public static String milliseconds2String(long milliseconds, SimpleDateFormat format) {
        return format.format(new Date(milliseconds));
    }

    /**
     * 解析失败返回-1
     */
    public static long string2Milliseconds(String time, SimpleDateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 按yyyy-MM-dd HH:mm:ss解析
     */
    public static Date string2Date(String time) {
        return string2Date(time, DEFAULT_SDF);
    }

    /**
     * 解析失败返回null
     */
    public static Date string2Date(String time, SimpleDateFormat format) {
        try {
            return format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String date2String(Date time, SimpleDateFormat format) {
        return time == null ? "" : format.format(time);
    }

    public static String getCurTimeString(SimpleDateFormat format) {
        return date2String(new Date(), format);
    }

    /**
     * 今天减去date所在日的天数：0今天，1昨天，2前天，未来的日期为负数，null算作很久以前
     */
    public static int compareNowDate(Date date) {
        if (date == null) return Integer.MAX_VALUE;
        // Both ends are cut to local midnight first, so 23:59 yesterday and 00:01 today are one
        // day apart although only two minutes separate them.
        Calendar day = startOfDay(date.getTime());
        Calendar today = startOfDay(System.currentTimeMillis());
        int days = 0;
        // Counting one calendar day per step, rather than dividing milliseconds, keeps 23- or
        // 25-hour daylight-saving days at one day each. The loop runs once per day of difference.
        if (day.before(today)) {
            while (day.before(today)) { day.add(Calendar.DAY_OF_MONTH, 1); days++; }
        } else {
            while (day.after(today)) { day.add(Calendar.DAY_OF_MONTH, -1); days--; }
        }
        return days;
    }

    /**
     * 消息时间：1分钟内“刚刚”，1小时内“n分钟前”，今天“今天 HH:mm”，昨天“昨天 HH:mm”，更早“yyyy-MM-dd HH:mm”
     */
    public static String getFriendlyTimeSpanByNow(long millis) {
        long span = System.currentTimeMillis() - millis;
        // A negative span, meaning a future time, skips both relative labels. Example: 90 s ago
        // gives span 90000, which is not under MINUTE but is under HOUR, so 90000 / 60000 = 1 and
        // the label is "1分钟前".
        if (span >= 0 && span < MINUTE) return "刚刚";
        if (span >= 0 && span < HOUR) return (span / MINUTE) + "分钟前";
        int days = compareNowDate(new Date(millis));
        String hm = milliseconds2String(millis, new SimpleDateFormat("HH:mm", Locale.getDefault()));
        if (days == 0) return "今天 " + hm;
        if (days == 1) return "昨天 " + hm;
        return milliseconds2String(millis, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()));
    }

    /**
     * 录音时长（毫秒）转mm:ss，超过一小时为H:mm:ss
     */
    public static String getRecordLength(int milliseconds) {
        int seconds = milliseconds / 1000;
        // Example: 3725000 ms gives 3725 s, so h = 1, m = 125 / 60 = 2 and s = 5, shown as
        // "1:02:05". 65000 ms gives "01:05". Any sub-second remainder is dropped.
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * Returns a Calendar at 00:00:00.000 of the local day holding millis.
     */
    private static Calendar startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
