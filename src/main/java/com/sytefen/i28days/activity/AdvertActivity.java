/*
 * Handles taps from the delegate's views. Only a banner tap while the pager shows index PAGES - 1
 * (3, the last of four) leaves for MainActivity; taps on pages 0 to 2 do nothing.
 */
package com.sytefen.i28days.activity;

import android.view.View;

import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.delegate.AdvertDelegate;

/**
 * 首次安装的引导页：四张图左右滑动，点击最后一张进入主页并关闭本页。
 */
public class AdvertActivity extends BaseActivity<AdvertDelegate> {
    /** AdvertDelegate 中的引导图张数 */
    private static final int PAGES = 4;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_banner && viewDelegate.viewPager.getCurrentItem() == PAGES - 1) {
            startActivity(MainActivity.class, true);
        }
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return false;
    }
}
