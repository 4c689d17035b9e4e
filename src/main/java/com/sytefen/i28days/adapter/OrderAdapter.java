/*
 * Binds orders into rows showing name, amount, creation date and status text, plus two action
 * buttons. Each bind first resets the buttons to a default look, then relabels or restyles them by
 * status: 1 cancel/view, 2 payment details/view, 3 and 5 hide the first button, 4 view/confirm
 * receipt. Both buttons carry the order id as their tag and share one click listener, which tells
 * which order was meant from that tag.
 */
package com.sytefen.i28days.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.sytefen.i28days.R;
import com.sytefen.i28days.bean.Order;
import com.sytefen.i28days.utils.DateUtils;
import com.garlanix.xmai_fast_lib.baseadapter.BaseRecyclerViewAdapter;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewHolderImpl;

import java.util.List;

public class OrderAdapter extends BaseRecyclerViewAdapter<Order> {
    /**
     * Shared by both buttons of every row; it must be set before binding, because it is attached
     * during initView.
     */
    View.OnClickListener onClickListener;

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    Context context;

    public OrderAdapter(Context context, List<Order> mData) {
        super(mData);
        this.context = context;
    }

    @Override
    protected int bindLayoutId(int position) {
        return R.layout.order_item_layout;
    }

    @Override
    protected void initView(Order data, BaseViewHolderImpl viewHolder) {
        viewHolder.setText(R.id.order_name_tv, data.getName());
        viewHolder.setText(R.id.order_money_tv, "¥" + data.getSum());
        // getCreatetime() is in seconds; multiplying by 1000L does the math in long, so
        // 1,500,000,000 seconds becomes 1,500,000,000,000 ms with no int overflow.
        viewHolder.setText(R.id.order_date_tv, DateUtils.timeToString2(data.getCreatetime() * 1000L));
        // The status is used directly as an index into Order.orderState.
        viewHolder.setText(R.id.order_state_tv, Order.orderState[data.getStatus()]);
        Button btn_order2 = (Button) viewHolder.getView().findViewById(R.id.order_btn2);
        // These defaults are applied on every bind so that a recycled row does not keep another
        // status's look, such as status 4's white text.
        viewHolder.setBackgroundDrawable(R.id.order_btn2, context.getResources().getDrawable(R.mipmap.xiaofei_btn_detail));
        btn_order2.setTextColor(context.getResources().getColor(R.color.black));
        viewHolder.setVisibility(View.VISIBLE, true, R.id.order_btn1);
        // Statuses 3 and 5 leave a single "view order" button.
        if (data.getStatus() == 5 || data.getStatus() == 3) {
            viewHolder.setVisibility(View.GONE, false, R.id.order_btn1);
            viewHolder.setText(R.id.order_btn2, "查看订单");
            viewHolder.setBackgroundDrawable(R.id.order_btn2, context.getResources().getDrawable(R.mipmap.xiaofei_btn_detail));
            btn_order2.setTextColor(context.getResources().getColor(R.color.black));
        }
        // Status 4 switches the second button to the pay background with white text for confirming
        // receipt.
        if (data.getStatus() == 4) {
            viewHolder.setBackgroundDrawable(R.id.order_btn2, context.getResources().getDrawable(R.mipmap.xiaofei_btn_pay));
            btn_order2.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.setText(R.id.order_btn1,"查看订单");
            viewHolder.setText(R.id.order_btn2,"确认收货");
        }
        if (data.getStatus() == 2) {
            viewHolder.setText(R.id.order_btn1,"支付详情");
            viewHolder.setText(R.id.order_btn2,"查看订单");
        }
        if (data.getStatus() == 1) {
            viewHolder.setText(R.id.order_btn1,"取消订单");
            viewHolder.setText(R.id.order_btn2,"查看订单");
        }
        // Both buttons get the same order id, so the listener tells which action was tapped by the
        // view id and which order by the tag.
        viewHolder.setTag(R.id.order_btn1, data.getId());
        viewHolder.setTag(R.id.order_btn2, data.getId());
        viewHolder.setOnClickListener(onClickListener, R.id.order_btn1, R.id.order_btn2);
    }
}
