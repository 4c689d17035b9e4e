/*
 * List adapter for pay orders. Each row shows a running number with the real name, the case name
 * and the price. A delete icon in each row is wired to one shared click listener.
 */
package com.sytefen.i28days.adapter;

import android.view.View;

import com.sytefen.i28days.R;
import com.sytefen.i28days.bean.PayOrder;
import com.garlanix.xmai_fast_lib.baseadapter.BaseListViewAdapter;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewHolder;

import java.util.List;

public class CheckOrderAdapter extends BaseListViewAdapter<PayOrder> {
    View.OnClickListener onClickListener;


    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public CheckOrderAdapter(List<PayOrder> mData) {
        super(mData);
    }

    @Override
    protected int bindLayoutId(int position) {
        return R.layout.item_check_order;
    }

    @Override
    protected void initView(PayOrder data, BaseViewHolder viewHolder) {
        // getPosition() + 1 is added as ints before the string join, so position 0 shows "1."
        // followed by the name. The row position is stored as the delete icon's tag, which lets
        // the shared listener tell which order was tapped.
        viewHolder.setText(R.id.tv_nick_name, viewHolder.getPosition() + 1 + "." + data.getRealname())
                .setText(R.id.tv_case, data.getName())
                .setText(R.id.tv_price, "¥" + data.getSum())
                .setTag(R.id.iv_delete, viewHolder.getPosition())
        .setOnClickListener(onClickListener,R.id.iv_delete);

    }
}
