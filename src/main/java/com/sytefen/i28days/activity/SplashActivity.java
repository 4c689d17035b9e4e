/*
 * Shows a white splash screen for 1.5 seconds, then opens the next screen on the main thread. The
 * first launch records the hasInstall flag and opens AdvertActivity; later launches open
 * MainActivity. The timer subscription is kept so onDestroy can cancel it.
 */
package com.sytefen.i28days.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.delegate.SplashDelegate;
import com.garlanix.xmai_fast_lib.utils.SharedPreferencesHelper;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class SplashActivity extends BaseActivity<SplashDelegate> {
    /**
     * The timer; cancelled when the screen is destroyed before it fires.
     */
    private Subscription timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        // The map runs on the main-thread scheduler, and the empty subscribe discards its null
        // result.
        timer = Observable.timer(1500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).map(new Func1<Long, Object>() {
            @Override
            public Object call(Long aLong) {
                if (!SharedPreferencesHelper.getInstance(SplashActivity.this).getBooleanValue("hasInstall")) {
                    // The flag is written when the timer fires and before navigating, so every
                    // later launch goes to MainActivity.
                    SharedPreferencesHelper.getInstance(SplashActivity.this).putBooleanValue("hasInstall", true);
                    startActivity(AdvertActivity.class, true);
                } else {
                    startActivity(MainActivity.class, true);
                }
                return null;
            }
        }).subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling before the timer fires stops navigation from a destroyed screen; after it has
        // fired, this has no effect.
        timer.unsubscribe();
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return false;
    }
}
