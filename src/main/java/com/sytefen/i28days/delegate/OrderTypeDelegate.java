/*
 * Screen delegate for choosing an order type. It supplies the layout and builds the title bar from
 * a string resource, an empty text and a mipmap icon, then hides the left bar text.
 */
package com.sytefen.i28days.delegate;

import android.view.View;

import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseViewTitele;
import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;

public class OrderTypeDelegate extends BaseViewDelegate<BaseViewTitele> {

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_choose_order_type;
    }

    @Override
    public void initWidget() {
        initBaseTitleBar(mContext.getString(R.string.choose_order_type),
                "",
                R.mipmap.xiadan_nav_bangzhu);
        tvBaseBarLeft.setVisibility(View.GONE);
    }
}
