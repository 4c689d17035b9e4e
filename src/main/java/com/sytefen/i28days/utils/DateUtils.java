/*
 * Formats and parses times in a fixed GMT+8 zone: inputs pass through toMillis before formatting,
 * while every parse returns milliseconds. Each call builds its own SimpleDateFormat, so no
 * formatter instance is shared between threads.
 */
package com.sytefen.i28days.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间格式化，统一按 GMT+8（与签到日历一致）。
 * 服务器有的地方给秒、有的地方给毫秒：小于 1e11 的值按秒处理（1e11 毫秒是 1973 年，1e11 秒是 5138 年）。
 */
public class DateUtils {
    public static final TimeZone ZONE = TimeZone.getTimeZone("GMT+8:00");
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";
    /**
     * One day in milliseconds; exact here because a fixed-offset zone has no daylight-saving days.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(ZONE);
        return format;
    }

    private static long toMillis(long time) {
        // Example: 1463721240 (seconds) becomes 1463721240000, while 1463721240000 is already
        // above the threshold and stays as is.
        return time < 100000000000L ? time * 1000L : time;
    }

    private static long parse(String pattern, String str) {
        try {
            return format(pattern).parse(str).getTime();
        } catch (ParseException e) {
            // Unchecked, so callers need no try block, but a malformed string propagates unless
            // someone catches it.
            throw new IllegalArgumentException("时间格式不对：" + str, e);
        }
    }

    /**
     * 日期，如 2016-05-20
     */
    public static String timeToString(long time) {
        return format(DATE).format(new Date(toMillis(time)));
    }

    /**
     * timeToString 的逆：当天 0 点（GMT+8）
     */
    public static Date strToDate(String str) {
        return new Date(parse(DATE, str));
    }

    /**
     * 两个 timeToString 日期相差的天数（end - start）
     */
    public static long getDays(String end, String start) {
        // Both strings parse to midnight GMT+8, so the difference divides evenly: dates two days
        // apart give 2, and a reversed pair gives -2.
        return (parse(DATE, end) - parse(DATE, start)) / DAY;
    }

    /**
     * 日期和时间，如 2016-05-20 13:14
     */
    public static String timeToString2(long time) {
        return format(DATE_TIME).format(new Date(toMillis(time)));
    }

    /**
     * timeToString2 的逆，毫秒
     */
    public static long stringToTime2(String str) {
        return parse(DATE_TIME, str);
    }

    /**
     * 备注时间，如 05-20 13:14
     */
    public static String timeToString3(long time) {
        return format("MM-dd HH:mm").format(new Date(toMillis(time)));
    }
}
