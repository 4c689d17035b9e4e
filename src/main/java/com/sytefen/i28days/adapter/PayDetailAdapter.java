/*
 * Shows groups of key-value pairs: each outer row holds its own ListView, filled by a
 * PayDetailKeyAdapter over that row's list of pairs.
 */
package com.sytefen.i28days.adapter;

import android.widget.ListView;

import com.sytefen.i28days.R;
import com.sytefen.i28days.bean.KeyValue;
import com.garlanix.xmai_fast_lib.baseadapter.BaseListViewAdapter;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewHolder;

import java.util.List;

public class PayDetailAdapter extends BaseListViewAdapter<List<KeyValue>> {
    public PayDetailAdapter(List<List<KeyValue>> mData) {
        super(mData);
    }

    @Override
    protected int bindLayoutId(int position) {
        return R.layout.pay_dateil_item;
    }

    @Override
    protected void initView(List<KeyValue> data, BaseViewHolder viewHolder) {
        // A new inner adapter is created on every bind, so the nested list always shows the
        // current row's pairs.
        ListView detail_lv = (ListView) viewHolder.getView().findViewById(R.id.pay_detail_lv);
        PayDetailKeyAdapter payDetailKeyAdapter = new PayDetailKeyAdapter(data);
        detail_lv.setAdapter(payDetailKeyAdapter);
    }
}
