/*
 * Shows a flat list of goods in which group entries get a header layout and value entries get a
 * priced row with a quantity picker. A value row looks up its catalogue entry through
 * MyApplication to get prices and a thumbnail. The price text depends on the current case's "show"
 * setting. Every picker is tagged with its row position and shares the listener passed to the
 * constructor, so that listener can tell which row changed.
 */
package com.sytefen.i28days.adapter;

import android.widget.ImageView;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.bean.Config;
import com.sytefen.i28days.bean.MyGood;
import com.sytefen.i28days.utils.MGlide;
import com.sytefen.i28days.widget.NumberPickerView;
import com.garlanix.xmai_fast_lib.baseadapter.BaseListViewAdapter;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewHolder;

import java.util.List;

public class MyGoodAdapter extends BaseListViewAdapter<MyGood> {

    public MyGoodAdapter(List<MyGood> mData, NumberPickerView.OnNumberChangedListener listener) {
        super(mData);
        this.listener = listener;
    }

    @Override
    protected int bindLayoutId(int position) {
        // The entry's group flag decides the layout, and initView checks the same flag to choose
        // how to fill the row.
        return mData.get(position).isGroup() ? R.layout.item_good_group : R.layout.item_good_value;
    }

    @Override
    protected void initView(MyGood data, BaseViewHolder viewHolder) {
        if (data.isGroup()) {
            viewHolder.setText(R.id.tv_group_name, data.getGroupName());
        } else {
            // getShow() must parse as an int or this throws. A value of 0 shows the member price,
            // 1 the sale price, and anything else both prices through good_price2.
            int show = Integer.parseInt(MyApplication.getInstance().getCurrCasesB().getShow());
            // The good looked up here is dereferenced below without a check.
            Config.GoodsB goodsB = MyApplication.getInstance().getGood(data.getValueB().getId());
            viewHolder.setText(R.id.tv_good_name, data.getValueB().getName());
            if(show == 0)
                viewHolder.setText(R.id.tv_good_prices
                    , String.format(context.getString(R.string.good_price0),goodsB.getMemberprice()));
            else if(show == 1)
                viewHolder.setText(R.id.tv_good_prices
                        , String.format(context.getString(R.string.good_price0),goodsB.getSaleprice()));
            else
                viewHolder.setText(R.id.tv_good_prices
                    , String.format(context.getString(R.string.good_price2), goodsB.getMemberprice(),goodsB.getSaleprice()));
            NumberPickerView npvNumber = ((NumberPickerView) viewHolder.findViewById(R.id.npv_number));
            // A max of 0 means no limit was set and becomes 100000; a max of 5 stays 5.
            npvNumber.setMax(data.getValueB().getMax() == 0 ? 100000 : data.getValueB().getMax());
            npvNumber.setMin(data.getValueB().getMin());
            // Quantity editing is allowed only when the value's getNum() is 0; the text field
            // below follows the same rule.
            npvNumber.setEnable(data.getValueB().getNum() == 0);
            // The row position stored as the tag is how the shared listener knows which entry's
            // quantity changed.
            npvNumber.setTag(viewHolder.getPosition());
            npvNumber.setOnNumberChangedListener(listener);
            npvNumber.setNumber(data.getNumber());
            npvNumber.etNumber.setEnabled(data.getValueB().getNum() != 0 ? false : true);
            MGlide.loadCircle(context
                    , goodsB.getThumb()
                    , (ImageView) viewHolder.findViewById(R.id.iv_icon));
        }
    }

    /**
     * Set once in the constructor and attached to every picker on bind.
     */
    NumberPickerView.OnNumberChangedListener listener;

    @Override
    protected boolean isRecycle() {
        return false;
    }
}
