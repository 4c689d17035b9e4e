/*
 * Register screen delegate. It supplies the layout and sets the title bar from the register string
 * resource.
 */
package com.sytefen.i28days.delegate;

import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseViewTitele;
import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;

public class RegisterDelegate extends BaseViewDelegate<BaseViewTitele> {

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initWidget() {
        initBaseTitleBar(R.string.register);
    }
}
