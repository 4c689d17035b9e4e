/*
 * Screen delegate that supplies the partner referral reconciliation layout and sets the fixed
 * title bar text in initWidget.
 */
package com.sytefen.i28days.delegate;

import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseViewTitele;
import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;

public class PartnerOrderDelegate extends BaseViewDelegate<BaseViewTitele> {

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_partner_order;
    }

    @Override
    public void initWidget() {
        initBaseTitleBar("推荐合伙对账");
    }
}
