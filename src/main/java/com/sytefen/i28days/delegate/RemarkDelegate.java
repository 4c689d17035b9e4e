/*
 * Remark screen delegate built on the app's BaseDelegate. It supplies the layout and a fixed
 * Chinese title string.
 */
package com.sytefen.i28days.delegate;

import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseDelegate;
import com.sytefen.i28days.base.BaseViewTitele;

public class RemarkDelegate extends BaseDelegate<BaseViewTitele> {


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_remark;
    }

    @Override
    public void initWidget() {
        initBaseTitleBar("备注");
    }
}
