/*
 * Supplies only the root layout tranlate_detail_layout to the titled base view delegate, with no
 * widget setup of its own.
 */
package com.sytefen.i28days.delegate;

import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseViewTitele;
import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;

public class ExpressDetailDelegate extends BaseViewDelegate<BaseViewTitele> {
    @Override
    public int getRootLayoutId() {
        return R.layout.tranlate_detail_layout;
    }

}
