/*
 * Order screen whose title bar takes its title and right-hand text from string resources.
 */
package com.sytefen.i28days.delegate;

import android.view.View;

import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseViewTitele;
import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;

public class OrderDelegate extends BaseViewDelegate<BaseViewTitele> {
    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void initWidget() {
        initBaseTitleBar(mContext.getString(R.string.choose_order_people), mContext.getString(R.string.register));
        // GONE rather than INVISIBLE, so the bar shows no left button and reserves no space for
        // it.
        tvBaseBarLeft.setVisibility(View.GONE);

    }
}
