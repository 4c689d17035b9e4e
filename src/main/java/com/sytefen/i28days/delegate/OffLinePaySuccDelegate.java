/*
 * Confirmation screen shown after check information is submitted: it sets the success layout and a
 * title bar with a fixed title.
 */
package com.sytefen.i28days.delegate;

import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseViewTitele;
import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;

public class OffLinePaySuccDelegate extends BaseViewDelegate<BaseViewTitele>  {
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_check_info_succ;
    }

    @Override
    public void initWidget() {
        initBaseTitleBar("提交对账信息成功");

    }
}
