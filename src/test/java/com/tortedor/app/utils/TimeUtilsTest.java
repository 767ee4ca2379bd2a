/*
 * Checks TimeUtils' countdown formatting, its hour count and the relative-time texts, including
 * edge values.
 */
package com.tortedor.app.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/**
 * The countdown and elapsed-time texts the order and goods screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void countdownShowsHoursMinutesSeconds() {
        // 3725000 ms = 3725 s = 1 h 2 min 5 s. Hours are neither wrapped at 24 nor limited to two
        // digits, so 360000000 ms gives 100 hours.
        assertEquals("01:02:05", TimeUtils.stringStopTime(3725000L));
        assertEquals("100:00:00", TimeUtils.stringStopTime(360000000L));
    }

    @Test
    public void countdownPastItsEndShowsZero() {
        // Negative remaining time clamps to zero instead of showing a negative countdown.
        assertEquals("00:00:00", TimeUtils.stringStopTime(-5000L));
    }

    @Test
    public void stopHoursCountsWholeHours() {
        // 90061000 ms = 25 h 1 min 1 s, truncated to 25 whole hours; negative input gives 0.
        assertEquals(25, TimeUtils.StopHTime(90061000L));
        assertEquals(0, TimeUtils.StopHTime(-1L));
    }

    @Test
    public void elapsedTimeTextByRange() {
        long now = System.currentTimeMillis();
        // Texts are measured against now. A time one minute ahead gives 刚刚. The older cases sit
        // one minute past their boundary, so clock movement during the test cannot push them below
        // the expected hour or day count.
        assertEquals("刚刚", TimeUtils.strStartMallTime(TimeUtils.date2String(new Date(now + 60000L))));
        assertEquals("2小时前", TimeUtils.strStartMallTime(TimeUtils.date2String(new Date(now - 2 * 3600000L - 60000L))));
        assertEquals("3天前", TimeUtils.strStartMallTime(TimeUtils.date2String(new Date(now - 3 * 86400000L - 60000L))));
        // A date from 2018 falls back to a month-and-day text.
        assertEquals("01月05日", TimeUtils.strStartMallTime("2018-01-05 13:08:22"));
    }
}
