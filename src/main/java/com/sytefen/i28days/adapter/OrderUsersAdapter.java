/*
 * Binds customers into the item_vip row layout, showing real name, mobile number, group name and a
 * round avatar. It also overrides the finish-load view so that it shows neither its loading
 * indicator nor its completion text.
 */
package com.sytefen.i28days.adapter;

import android.view.View;
import android.widget.ImageView;

import com.sytefen.i28days.R;
import com.sytefen.i28days.bean.User;
import com.sytefen.i28days.utils.MGlide;
import com.garlanix.xmai_fast_lib.baseadapter.BaseRecyclerViewAdapter;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewHolderImpl;

import java.util.List;

/**
 * 消费客户
 */
public class OrderUsersAdapter extends BaseRecyclerViewAdapter<User> {


    public OrderUsersAdapter(List<User> mData) {
        super(mData);
    }

    @Override
    protected int bindLayoutId(int position) {
        return R.layout.item_vip;
    }

    @Override
    protected void initView(User data, BaseViewHolderImpl viewHolder) {
        viewHolder.setText(R.id.tv_nick_name, data.getRealname())
                .setText(R.id.tv_mobile, data.getMobile())
                .setText(R.id.tv_group,data.getGroupName());
        MGlide.loadCircle(viewHolder.getView().getContext(), data.getAvatar(), (ImageView) viewHolder.findViewById(R.id.iv_icon));
    }

    /**
     * Both the loading indicator and the completion text are set to GONE here.
     */
    @Override
    protected void initFinishLoadView(BaseViewHolderImpl viewHolder) {
        viewHolder.setVisibility(R.id.loading_view, View.GONE)
                .setVisibility(R.id.tv_complete, View.GONE);
    }
}
