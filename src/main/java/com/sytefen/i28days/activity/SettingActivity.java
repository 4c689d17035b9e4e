/*
 * onCreate builds the rows: version, clear cache, and logout only when a user is signed in. Taps
 * are dispatched by label text through the CLEAR and LOGOUT constants, so the rows and the handler
 * must share these constants.
 */
package com.sytefen.i28days.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garlanix.xmai_fast_lib.utils.SharedPreferencesHelper;
import com.sytefen.i28days.Constant;
import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.adapter.SettingAdapter;
import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.bean.Setting;
import com.sytefen.i28days.delegate.SettingDelegate;
import com.sytefen.i28days.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置：版本、清除网页缓存；已登录时可退出登录（注销推送、忘掉 uid 和当前用户，回到首页）。
 */
public class SettingActivity extends BaseActivity<SettingDelegate> {
    /**
     * These labels double as action keys: a row acts only when its label equals one of them.
     */
    private static final String CLEAR = "清除缓存", LOGOUT = "退出登录";
    List<Setting> settings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays empty if the package info cannot be read, so the version row shows blank instead
        // of failing.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        settings.add(new Setting("当前版本", version));
        settings.add(new Setting(CLEAR));
        // The list is built once, so the logout row reflects the sign-in state at the moment the
        // screen opened.
        if (MyApplication.getInstance().getCurrUser() != null) {
            settings.add(new Setting(LOGOUT, true));
        }
        ListView lvSetting = viewDelegate.get(R.id.lv_setting);
        lvSetting.setAdapter(new SettingAdapter(settings));
        lvSetting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes settings directly because the adapter wraps the same list; the
                // version row matches neither label and does nothing.
                String label = settings.get(position).getLabel();
                if (CLEAR.equals(label)) {
                    CommonUtils.clearWebviewCache(SettingActivity.this);
                    showToast("缓存已清除");
                } else if (LOGOUT.equals(label)) {
                    logout();
                }
            }
        });
    }

    public void logout() {
        MyApplication.getInstance().unRegisterPush();
        SharedPreferencesHelper.getInstance(this).putLongValue("uid", 0L);
        MyApplication.getInstance().setCurrUser(null);
        // MainActivity.onResume 见到此标志就切回首页
        MyApplication.getInstance().isShowMain = true;
        // 消费记录页下次回到前台时为下一个用户重新加载订单
        Constant.hasPaySucc = true;
        // Only this screen finishes here; the flags set above make MainActivity and the
        // consumption list react when they resume.
        finish();
    }
}
