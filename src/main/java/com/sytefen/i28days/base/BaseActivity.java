/*
 * Base activity presenter that, on creation, makes the status bar translucent on KitKat and newer
 * and tints it with the colour resource from tintColor(). Subclasses change that colour by
 * overriding tintColor() or skip tinting by overriding isStatusBarTranslucent(). It also keeps one
 * loading dialog shared by the show and dismiss helpers.
 */
package com.sytefen.i28days.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.sytefen.i28days.R;
import com.sytefen.i28days.utils.SystemBarTintManager;
import com.sytefen.i28days.widget.LoadingDialog;
import com.garlanix.xmai_fast_lib.mvvm.presenter.ActivityPresenter;
import com.garlanix.xmai_fast_lib.mvvm.view.IDelegate;

public class BaseActivity<T extends IDelegate> extends ActivityPresenter<T> implements NotificationListener {
    /**
     * Null until the first showLoadingDialog call, then reused by later shows and dismisses.
     */
    LoadingDialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent flag exists only from KitKat, so older devices keep the default bar.
        if (isStatusBarTranslucent() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);

            tintManager.setTintResource(tintColor());
        }
    }

    /**
     * 设置默认色值
     */
    public int tintColor() {
        return R.color.app_red;
    }

    /**
     * 设置状态栏颜色为传入色值，alpha 为透明度
     */
    public void setTitleBarColor(String color, float alpha) {
        if (isStatusBarTranslucent() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            // Color.parseColor takes text such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on anything else.
            tintManager.setTintColor(Color.parseColor(color));
            tintManager.setTintAlpha(alpha);
        }
    }

    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    /**
     * Does nothing if the dialog was never shown.
     */
    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoft() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).
                hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * When false, both onCreate and setTitleBarColor leave the status bar untouched.
     */
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    public void notifyMessage() {

    }
}
