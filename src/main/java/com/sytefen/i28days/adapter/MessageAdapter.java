/*
 * RecyclerView adapter for messages. Each row shows the title, the creation time formatted by
 * DateUtils.timeToString, the content, and an unread dot.
 */
package com.sytefen.i28days.adapter;

import android.view.View;

import com.sytefen.i28days.R;
import com.sytefen.i28days.bean.Message;
import com.sytefen.i28days.utils.DateUtils;
import com.garlanix.xmai_fast_lib.baseadapter.BaseRecyclerViewAdapter;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewHolderImpl;

import java.util.List;

public class MessageAdapter extends BaseRecyclerViewAdapter<Message> {


    public MessageAdapter(List<Message> mData) {
        super(mData);
    }

    @Override
    protected int bindLayoutId(int position) {
        return R.layout.message_item_layout;
    }

    @Override
    protected void initView(Message data, BaseViewHolderImpl viewHolder) {
        viewHolder.setText(R.id.message_title_tv, data.getTitle());
        viewHolder.setText(R.id.message_date_tv, DateUtils.timeToString(data.getCreatetime()));
        viewHolder.setText(R.id.message_content_tv, data.getContent());
        // Only isread equal to 1 hides the dot; 0 or any other value shows it. INVISIBLE keeps the
        // dot's space in the layout.
        viewHolder.setVisibility(R.id.read_point_iv, data.getIsread()==1?View.INVISIBLE:View.VISIBLE);

    }

}
