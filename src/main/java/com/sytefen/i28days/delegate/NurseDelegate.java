/*
 * Delegate that only supplies a root layout, item_location, and overrides nothing else, so it sets
 * up no title bar of its own.
 */
package com.sytefen.i28days.delegate;

import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseViewTitele;
import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;

public class NurseDelegate extends BaseViewDelegate<BaseViewTitele> {
    @Override
    public int getRootLayoutId() {
        return R.layout.item_location;
    }
}
