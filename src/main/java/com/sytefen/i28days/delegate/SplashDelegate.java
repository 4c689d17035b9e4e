/*
 * Splash screen delegate. It only supplies the splash layout to the AppDelegate base.
 */
package com.sytefen.i28days.delegate;

import com.sytefen.i28days.R;
import com.garlanix.xmai_fast_lib.mvvm.view.AppDelegate;

public class SplashDelegate extends AppDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_splash;
    }

}
