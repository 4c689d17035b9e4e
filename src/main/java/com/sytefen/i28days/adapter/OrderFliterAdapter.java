/*
 * Lists order filters, each showing its name and, unless it is a date filter, a tag cloud of
 * choices. selectPositions holds one selected tag index per filter row; it is sized to the list at
 * construction and starts at 0. Tapping a tag stores its index for that row and refreshes the
 * list, so the cloud is rebuilt with the new selection highlighted.
 */
package com.sytefen.i28days.adapter;

import android.util.Log;

import com.sytefen.i28days.R;
import com.sytefen.i28days.bean.Config;
import com.sytefen.i28days.widget.TagBaseAdapter;
import com.sytefen.i28days.widget.TagCloudLayout;
import com.garlanix.xmai_fast_lib.baseadapter.BaseListViewAdapter;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewHolder;

import java.util.List;

public class OrderFliterAdapter extends BaseListViewAdapter<Config.OrderB.OrderSelectB> {

    /**
     * Returns the live array, so callers read the current selections, and any changes they make
     * affect later binds.
     */
    public int[] getSelectPositions() {
        return selectPositions;
    }

    /**
     * The array is indexed by row position, so a replacement needs at least one slot per row.
     */
    public void setSelectPositions(int[] selectPositions) {
        this.selectPositions = selectPositions;
    }

    int[] selectPositions;

    public OrderFliterAdapter(List<Config.OrderB.OrderSelectB> mData) {
        super(mData);
        // Sized once from the list given at construction; rows added later have no slot.
        selectPositions = new int[mData.size()];
    }

    @Override
    protected int bindLayoutId(int position) {
        return R.layout.fliter_item_layout;
    }

    @Override
    protected void initView(Config.OrderB.OrderSelectB data, BaseViewHolder viewHolder) {
        viewHolder.setText(R.id.fliter_tv,data.getName());
        // Date filters show only their name and get no tag cloud; a recycled row's tags are cleared.
        if(data.getType() != null && data.getType().equals("date")) {
            ((TagCloudLayout) viewHolder.getView().findViewById(R.id.container)).removeAllViews();
            return;
        }
        TagCloudLayout tagCloudLayout = (TagCloudLayout) viewHolder.getView().findViewById(R.id.container);
        // getValues() is used when present, otherwise getValue(); the row's stored index tells the
        // adapter which tag is selected.
        TagBaseAdapter tagBaseAdapter = new TagBaseAdapter(viewHolder.getView().getContext()
                , data.getValues() == null ? data.getValue() : data.getValues()
                ,selectPositions[viewHolder.getPosition()]);
        // Lets the cloud report which filter row a tap came from, as the position argument of
        // itemClick.
        tagCloudLayout.setItemPosition(viewHolder.getPosition());
        tagCloudLayout.setAdapter(tagBaseAdapter);
        tagCloudLayout.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int selectIndex, int position) {
                Log.e("点击",selectIndex+" " + position);
                // Stores the choice, and the refresh then rebinds rows so each cloud shows its
                // stored selection.
                selectPositions[position] = selectIndex;
                notifyDataSetChanged();
            }
        });
    }


}
