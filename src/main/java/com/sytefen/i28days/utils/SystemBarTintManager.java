/*
 * Adds a status-bar-height View to the top of the window's decor and offsets the content view by
 * the same height. The setters then toggle and colour that View. The padding is applied even while
 * the strip stays hidden, so content always starts below the status bar area.
 */
package com.sytefen.i28days.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 透明状态栏下的着色：在 DecorView 顶部加一块状态栏高度的色块，内容让到色块下方
 * （透明状态栏下内容本会从屏幕顶上排起，标题栏上部就被色块盖住）
 */
public class SystemBarTintManager {
    private final View statusBarTintView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        int height = 0;
        // The height comes from the platform's status_bar_height resource, looked up by name; if
        // it is absent, resId is 0 and the height stays 0, so neither the strip nor the padding
        // shows.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            height = activity.getResources().getDimensionPixelSize(resId);
        }
        statusBarTintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        statusBarTintView.setVisibility(View.GONE);
        decorView.addView(statusBarTintView);
        decorView.findViewById(android.R.id.content).setPadding(0, height, 0, 0);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setTintColor(int color) {
        statusBarTintView.setBackgroundColor(color);
    }

    public void setTintResource(int res) {
        statusBarTintView.setBackgroundResource(res);
    }

    public void setTintAlpha(float alpha) {
        statusBarTintView.setAlpha(alpha);
    }
}
