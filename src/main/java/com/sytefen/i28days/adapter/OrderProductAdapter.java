/*
 * Shows the products of an order, each with the catalogue name and thumbnail looked up in
 * MyApplication by good id, plus the unit price and quantity from the order line.
 */
package com.sytefen.i28days.adapter;

import android.widget.ImageView;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.bean.Config;
import com.sytefen.i28days.bean.OrderProduct;
import com.sytefen.i28days.utils.MGlide;
import com.garlanix.xmai_fast_lib.baseadapter.BaseListViewAdapter;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewHolder;

import java.util.List;

public class OrderProductAdapter extends BaseListViewAdapter<OrderProduct> {
    public OrderProductAdapter(List<OrderProduct> mData) {
        super(mData);
    }

    @Override
    protected int bindLayoutId(int position) {
        return R.layout.order_product_item;
    }

    @Override
    protected void initView(OrderProduct data, BaseViewHolder viewHolder) {
        // If no catalogue entry matches, the name and image views are left as they are, and only
        // the price and quantity are set.
        Config.GoodsB good = MyApplication.getInstance().getGood(data.getGoodid()) ;
        if(good != null) {
            viewHolder.setText(R.id.product_name_tv,good.getGoodname());
            MGlide.loadCircle(viewHolder.getView().getContext(), good.getThumb()
                    , (ImageView) viewHolder.getView().findViewById(R.id.product_img_iv));
        }
        // Price and quantity come from the order line itself, not the catalogue, and are shown
        // with a currency sign and an "x" prefix.
        viewHolder.setText(R.id.product_money_tv,"¥"+data.getPrice());
        viewHolder.setText(R.id.product_num_tv,"x"+data.getNum());
    }
}
