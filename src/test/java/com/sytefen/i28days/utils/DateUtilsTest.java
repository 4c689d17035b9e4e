package com.sytefen.i28days.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Date conversions in GMT+8: seconds and milliseconds give the same text, each string form parses
 * back to what it was made from, and getDays counts calendar days.
 */
public class DateUtilsTest {
    /** 2016-02-28 23:30 in GMT+8 (15:30 UTC). */
    private static final long MS = 1456673400000L;

    @Test
    public void formatsInGmt8FromSecondsOrMillis() {
        assertEquals("2016-02-28", DateUtils.timeToString(MS));
        // The same instant in seconds (1456673400) must give the same text as in milliseconds.
        assertEquals("2016-02-28", DateUtils.timeToString(MS / 1000));
        assertEquals("2016-02-28 23:30", DateUtils.timeToString2(MS));
        assertEquals("2016-02-28 23:30", DateUtils.timeToString2(MS / 1000));
        assertEquals("02-28 23:30", DateUtils.timeToString3(MS / 1000));
        // 30 minutes later it is the next day in GMT+8, though still the 28th in UTC
        assertEquals("2016-02-29", DateUtils.timeToString(MS + 30 * 60 * 1000L));
    }

    @Test
    public void stringFormsRoundTrip() {
        // This is exact only because MS falls on a whole minute, and the text keeps no seconds or
        // milliseconds.
        assertEquals(MS, DateUtils.stringToTime2(DateUtils.timeToString2(MS)));
        assertEquals("2016-02-28 23:30", DateUtils.timeToString2(DateUtils.stringToTime2("2016-02-28 23:30")));
        // strToDate is midnight of that day in GMT+8
        assertEquals(MS - (23 * 60 + 30) * 60 * 1000L, DateUtils.strToDate("2016-02-28").getTime());
        assertEquals("2016-02-28", DateUtils.timeToString(DateUtils.strToDate("2016-02-28").getTime()));
    }

    @Test
    public void getDaysCountsCalendarDays() {
        assertEquals(0, DateUtils.getDays("2016-02-28", "2016-02-28"));
        // leap year: 28, 29, 1, 2, 3
        assertEquals(4, DateUtils.getDays("2016-03-03", "2016-02-28"));
        // 2016 is a leap year, so a year from its first day spans 366 days.
        assertEquals(366, DateUtils.getDays("2017-01-01", "2016-01-01"));
        // The result is the first date minus the second, so an earlier first date gives a negative
        // count.
        assertEquals(-1, DateUtils.getDays("2016-02-27", "2016-02-28"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsTextInAnotherFormat() {
        DateUtils.stringToTime2("2016/02/28");
    }
}
