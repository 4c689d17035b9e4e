package com.garlanix.xmai_fast_lib.base;

import android.app.Application;

import com.garlanix.xmai_fast_lib.utils.MLog;

/**
 * Application base. Crash reporting (Bugly) is not part of this build: the app id is only logged.
 */
public abstract class BaseApplication extends Application {

    /**
     * Only used in the log line in onCreate; no crash-report SDK is started with it.
     */
    public abstract String getBuglyAppid();

    @Override
    public void onCreate() {
        super.onCreate();
        MLog.log("crash report app id " + getBuglyAppid() + " (no crash-report SDK)");
    }
}
