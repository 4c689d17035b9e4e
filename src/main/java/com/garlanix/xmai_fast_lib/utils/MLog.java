/*
 * Writes debug-level logcat lines under a fixed tag unless one is given; a null message is logged
 * as the text null.
 */
package com.garlanix.xmai_fast_lib.utils;

import android.util.Log;

/**
 * Debug log.
 */
public class MLog {
    private static final String TAG = "MLog";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
