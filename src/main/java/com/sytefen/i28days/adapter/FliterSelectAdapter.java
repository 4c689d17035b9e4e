/*
 * List adapter for filter choices that highlights exactly one row. selectPostition holds the
 * chosen index, and setSelectPostition stores a new index and rebinds the list. initView paints
 * the row whose position matches in red with white text, and every other row transparent with gray
 * text.
 */
package com.sytefen.i28days.adapter;

import android.widget.TextView;

import com.sytefen.i28days.R;
import com.sytefen.i28days.bean.Config;
import com.garlanix.xmai_fast_lib.baseadapter.BaseListViewAdapter;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewHolder;

import java.util.List;

public class FliterSelectAdapter extends BaseListViewAdapter<Config.OrderB.OrderSelectB.ValuesB> {

    // 被选中的item
    int selectPostition;
    /**
     * selectPostition starts at the int default of 0, so the first value shows as selected before
     * any call to setSelectPostition.
     */
    public FliterSelectAdapter(List<Config.OrderB.OrderSelectB.ValuesB> mData) {
        super(mData);
    }

    public int getSelectPostition() {
        return selectPostition;
    }

    /**
     * notifyDataSetChanged makes every visible row run initView again. Without it, the old row
     * would stay highlighted and the new one would stay plain until the next rebind.
     */
    public void setSelectPostition(int selectPostition) {
        this.selectPostition = selectPostition;
        notifyDataSetChanged();
    }

    @Override
    protected int bindLayoutId(int position) {
        return R.layout.filter_select_item_layout;
    }

    @Override
    protected void initView(Config.OrderB.OrderSelectB.ValuesB data, BaseViewHolder viewHolder) {
        TextView filter_tv = (TextView) viewHolder.getView().findViewById(R.id.filter_type_tv);
        // 选中状态判断
        if(selectPostition == viewHolder.getPosition()){
            filter_tv.setBackgroundColor(viewHolder.getView().getResources().getColor(R.color.app_red));
            filter_tv.setTextColor(viewHolder.getView().getResources().getColor(R.color.white));
        }else{
            filter_tv.setBackgroundColor(viewHolder.getView().getResources().getColor(R.color.trans));
            filter_tv.setTextColor(viewHolder.getView().getResources().getColor(R.color.gray));
        }
        viewHolder.setText(R.id.filter_type_tv, data.getName());
    }
}
