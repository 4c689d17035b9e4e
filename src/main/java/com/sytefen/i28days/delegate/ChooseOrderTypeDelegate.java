/*
 * Supplies the layout for choosing an order type and sets the title bar from a string resource,
 * passing an empty text and the xiadan_nav_bangzhu icon as the other arguments.
 */
package com.sytefen.i28days.delegate;

import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseViewTitele;
import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;

public class ChooseOrderTypeDelegate extends BaseViewDelegate<BaseViewTitele> {

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_choose_order_type;
    }

    @Override
    public void initWidget() {
        initBaseTitleBar(mContext.getString(R.string.choose_order_type), "", R.mipmap.xiadan_nav_bangzhu);
    }
}
