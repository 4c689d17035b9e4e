/*
 * Stand-in for Tencent XG push (MyApplication registers the logged-in uid as the push account).
 * Register and unregister succeed: the callback's onSuccess gets this device's token on the main
 * thread. The registered account is kept for a test to read with {@link #getRegisteredAccount}.
 * A test may make the next calls fail, as while offline, with {@link #failNext}.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class XGPushManager {
    /**
     * A new random token per class load, unlike XG's server, which assigns a lasting one.
     */
    private static final String sToken = UUID.randomUUID().toString().replace("-", "");
    private static String sAccount;
    private static int sFailures;

    /** The next n register or unregister calls fail (onFail, account unchanged). */
    public static void failNext(int n) {
        sFailures = n;
    }

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        if (fail(callback)) return;
        sAccount = account;
        succeed(callback);
    }

    public static void unregisterPush(Context context, XGIOperateCallback callback) {
        if (fail(callback)) return;
        sAccount = null;
        succeed(callback);
    }

    /** The account registered last, or null when none is (or after unregisterPush). */
    public static String getRegisteredAccount() {
        return sAccount;
    }

    private static boolean fail(final XGIOperateCallback callback) {
        if (sFailures <= 0) return false;
        sFailures--;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(null, -1, "network unavailable");
            }
        });
        return true;
    }

    private static void succeed(final XGIOperateCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(sToken, 0);
            }
        });
    }
}
