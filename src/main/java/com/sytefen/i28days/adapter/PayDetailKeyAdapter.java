/*
 * Binds single key-value pairs into two text views. PayDetailAdapter uses it as the inner adapter,
 * one per group of pairs.
 */
package com.sytefen.i28days.adapter;

import com.sytefen.i28days.R;
import com.sytefen.i28days.bean.KeyValue;
import com.garlanix.xmai_fast_lib.baseadapter.BaseListViewAdapter;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewHolder;

import java.util.List;

public class PayDetailKeyAdapter extends BaseListViewAdapter<KeyValue> {
    public PayDetailKeyAdapter(List<KeyValue> mData) {
        super(mData);
    }

    @Override
    protected int bindLayoutId(int position) {
        return R.layout.pay_detail_key_item;
    }

    @Override
    protected void initView(KeyValue data, BaseViewHolder viewHolder) {
        // Each pair fills its own row, with the key and value in separate text views.
        viewHolder.setText(R.id.key_tv,data.getKey());
        viewHolder.setText(R.id.value_tv,data.getValue());
    }
}
