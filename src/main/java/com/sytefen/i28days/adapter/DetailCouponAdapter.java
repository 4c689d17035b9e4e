/*
 * List adapter that binds only each coupon's name into coupon_item_layout. No other coupon field
 * reaches the row.
 */
package com.sytefen.i28days.adapter;

import com.sytefen.i28days.R;
import com.sytefen.i28days.bean.Coupon;
import com.garlanix.xmai_fast_lib.baseadapter.BaseListViewAdapter;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewHolder;

import java.util.List;

public class DetailCouponAdapter extends BaseListViewAdapter<Coupon> {



    public DetailCouponAdapter(List<Coupon> mData) {
        super(mData);
    }

    @Override
    protected int bindLayoutId(int position) {
        return R.layout.coupon_item_layout;
    }

    @Override
    protected void initView(Coupon data, BaseViewHolder viewHolder) {
        viewHolder.setText(R.id.coupon_name_tv, data.getName());
    }

}
