/*
 * Edits one text setting. onCreate builds the view from the "form" extra and wires the title bar's
 * right button to save(). save() validates the trimmed text and submits it under the first
 * control's name; on success it refreshes the open profile screens and closes.
 */
package com.sytefen.i28days.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garlanix.xmai_fast_lib.utils.XAppManager;
import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.bean.UserInfoConfig;
import com.sytefen.i28days.delegate.EditInfoTextDelegate;
import com.sytefen.i28days.http.DaysApi;

import rx.functions.Action1;

/**
 * 修改一项文字资料（extra "form"）：保存经 User/saveSetting，成功后刷新下面的个人资料页和当前用户并关闭。
 */
public class EditInfoTextActivity extends BaseActivity<EditInfoTextDelegate> {
    /**
     * The form's first control. Its name is the setting key sent to the server, and its
     * placeholder doubles as the hint for empty input.
     */
    UserInfoConfig.SettingB.FormB.FormBean.ControlsB<String> control;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be present and hold String controls; a missing extra leaves form null and
        // the lines below cannot run.
        UserInfoConfig.SettingB.FormB.FormBean<String> form =
                (UserInfoConfig.SettingB.FormB.FormBean<String>) getIntent().getSerializableExtra("form");
        viewDelegate.initView(form);
        // Only the first control is edited, so the form needs at least one control.
        control = form.getControls().get(0);
        viewDelegate.get(R.id.tvBaseBarRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    public void save() {
        String value = ((EditText) viewDelegate.get(R.id.et_text)).getText().toString().trim();
        // Because the text is trimmed first, whitespace-only input counts as empty and only shows
        // the placeholder as a toast.
        if (TextUtils.isEmpty(value)) {
            showToast(control.getPlaceholder());
            return;
        }
        DaysApi.getInstance().saveSetting(control.getName(), value, this).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Every EditUserInfoActivity still in the app's activity stack reloads its
                // settings form and current user before this screen closes, so the new value is
                // shown on return.
                for (Activity activity : XAppManager.getActivityStack()) {
                    if (activity instanceof EditUserInfoActivity) {
                        ((EditUserInfoActivity) activity).getUserInfoConfig();
                        ((EditUserInfoActivity) activity).refreshUser();
                    }
                }
                finish();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure the error is only printed; the screen stays open with the typed text
                // kept.
                throwable.printStackTrace();
            }
        });
    }
}
