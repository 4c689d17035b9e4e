/*
 * Gives the library's base view the shared layout and the ids of its left, right and title bar
 * views and centre container. Helper methods find those views inside a given root through
 * ButterKnife.
 */
package com.sytefen.i28days.base;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sytefen.i28days.R;
import com.garlanix.xmai_fast_lib.baseview.inter.BaseViewInter;

public abstract class BaseBaseView implements BaseViewInter {

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public int getBaseCenterLayoutId() {
        return R.id.ll_center_view;
    }

    @Override
    public int getBaseBarLeftId() {
        return R.id.tvBaseBarLeft;
    }

    @Override
    public int getBaseBarRightId() {
        return R.id.tvBaseBarRight;
    }

    @Override
    public int getBaseBarTitleId() {
        return R.id.tvBaseBarTitle;
    }

    /**
     * Each lookup searches only inside the passed view, using the id from the matching getter
     * above.
     */
    public TextView getLeftView(View view) {
        return ButterKnife.findById(view, getBaseBarLeftId());
    }

    public TextView getRightView(View view) {
        return ButterKnife.findById(view, getBaseBarRightId());
    }

    public TextView getTitleView(View view) {
        return ButterKnife.findById(view, getBaseBarTitleId());
    }

    public TextView getCenterView(View view) {
        return ButterKnife.findById(view, getBaseCenterLayoutId());
    }

}
