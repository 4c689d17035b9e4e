/*
 * Settings screen delegate. It supplies its layout and sets the title bar to a fixed Chinese
 * string.
 */
package com.sytefen.i28days.delegate;

import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseViewTitele;
import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;

public class SettingDelegate extends BaseViewDelegate<BaseViewTitele> {


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    public void initWidget() {
        initBaseTitleBar("设置");
    }
}
