/*
 * Checks DateUtils against the wall clock and against one fixed date-time text.
 */
package com.tortedor.app.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Elapsed minutes and the date texts of order and message times.
 */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void distanceCountsWholeMinutesSince() {
        // 150000 ms is 2.5 minutes; the expected 2 shows that the fraction is dropped, not
        // rounded.
        assertEquals(2, DateUtils.getDistanceTime(System.currentTimeMillis() - 150000L));
    }

    @Test
    public void dateTextRoundTrips() {
        long time = DateUtils.stringToLong("2021-03-04 05:06:07", DateUtils.YMD_HMS_KEY);
        // The same parsed instant must format back to the full text, the date-only text and the
        // compact eight-digit form.
        assertEquals("2021-03-04 05:06:07", DateUtils.formatTime_YMD_HMS_KEY(time));
        assertEquals("2021-03-04", DateUtils.formatTime_YMD_KEY(time));
        assertEquals("20210304", DateUtils.formatTime_YMD_KEY1(time));
    }
}
