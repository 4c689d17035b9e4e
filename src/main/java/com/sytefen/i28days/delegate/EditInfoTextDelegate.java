/*
 * Shows one editable text field set up from a form entry, under a title bar that carries the
 * form's title and a save action.
 */
package com.sytefen.i28days.delegate;

import android.widget.EditText;

import butterknife.Bind;

import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseViewTitele;
import com.sytefen.i28days.bean.UserInfoConfig;
import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;

import java.util.List;

public class EditInfoTextDelegate extends BaseViewDelegate<BaseViewTitele> {
    @Bind(R.id.et_text)
    EditText etText;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_edit_text;
    }

    /**
     * Only the first control is read, and a form with no controls makes get(0) throw. That
     * control's placeholder becomes the hint and its value becomes the starting text.
     */
    public void initView(UserInfoConfig.SettingB.FormB.FormBean<String> formBean) {
        initBaseTitleBar(formBean.getTitle(),"保存");
        List<UserInfoConfig.SettingB.FormB.FormBean.ControlsB<String>> controls =
                formBean.getControls();
        etText.setHint(controls.get(0).getPlaceholder());
        etText.setText(controls.get(0).getValue());
    }

}
