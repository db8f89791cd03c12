/*
 * Checks TimeUtils against dates built relative to now, so the expected strings hold on any day
 * the test runs.
 */
package com.calbero.agency.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtilsTest {

    /**
     * Shifts today by whole days and sets the given hour and minute 5, leaving the seconds as they
     * are now. Negative days give a future date.
     */
    private static Date daysAgo(int days, int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 5);
        return c.getTime();
    }

    /** Day titles (今天/昨天/前天), message times, record lengths and the default parse format. */
    @Test
    public void dayTitlesAndFormats() {
        // Hours 0 and 23 show that calendar days are counted, not 24-hour spans, and tomorrow
        // gives −1.
        assertEquals(0, TimeUtils.compareNowDate(daysAgo(0, 0)));
        assertEquals(1, TimeUtils.compareNowDate(daysAgo(1, 23)));
        assertEquals(2, TimeUtils.compareNowDate(daysAgo(2, 0)));
        assertEquals(-1, TimeUtils.compareNowDate(daysAgo(-1, 12)));

        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeUtils.getFriendlyTimeSpanByNow(now - 10 * 1000));
        // The extra 500 ms keeps the span just over 5 minutes, and it is floored to 5.
        assertEquals("5分钟前", TimeUtils.getFriendlyTimeSpanByNow(now - 5 * 60 * 1000 - 500));
        assertEquals("昨天 09:05", TimeUtils.getFriendlyTimeSpanByNow(daysAgo(1, 9).getTime()));
        Date old = daysAgo(10, 9);
        // Ten days back, the full date and time are shown in the pattern built here.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(old), TimeUtils.getFriendlyTimeSpanByNow(old.getTime()));

        // 59,999 ms is floored to 59 s.
        assertEquals("00:59", TimeUtils.getRecordLength(59999));
        assertEquals("02:05", TimeUtils.getRecordLength(125000));
        // Past an hour, the hours are added without padding: 3,601,000 ms is 1 h 0 min 1 s.
        assertEquals("1:00:01", TimeUtils.getRecordLength(3601000));

        Date d = TimeUtils.string2Date("2020-03-07 08:30:00");
        assertEquals("03/07 08:30", TimeUtils.date2String(d, new SimpleDateFormat("MM/dd HH:mm")));
        // Unparseable text yields −1 rather than an exception.
        assertEquals(-1, TimeUtils.string2Milliseconds("bad", new SimpleDateFormat("yyyy/MM/dd")));
    }
}
