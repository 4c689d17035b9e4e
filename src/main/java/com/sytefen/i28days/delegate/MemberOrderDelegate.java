/*
 * Screen with the member-order layout and a title bar carrying a fixed title; it does nothing
 * beyond those two overrides.
 */
package com.sytefen.i28days.delegate;

import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseViewTitele;
import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;

public class MemberOrderDelegate extends BaseViewDelegate<BaseViewTitele> {
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_member_order;
    }

    @Override
    public void initWidget() {
        initBaseTitleBar("会员查询");
    }
}
