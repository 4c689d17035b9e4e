/*
 * List adapter for case entries. A case with about text shows a title and subtitle block; a case
 * without it shows only a second title view.
 */
package com.sytefen.i28days.adapter;

import android.text.TextUtils;
import android.view.View;

import com.sytefen.i28days.R;
import com.sytefen.i28days.bean.Config;
import com.garlanix.xmai_fast_lib.baseadapter.BaseListViewAdapter;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewHolder;

import java.util.List;

public class CaseAdapter extends BaseListViewAdapter<Config.CasesB> {

    public CaseAdapter(List<Config.CasesB> mData) {
        super(mData);
    }

    @Override
    protected int bindLayoutId(int position) {
        return R.layout.item_order_type;
    }

    @Override
    protected void initView(Config.CasesB data, BaseViewHolder viewHolder) {
        // The name goes into both title views, so whichever one ends up visible shows it.
        viewHolder.setText(R.id.tv_title, data.getName())
                .setText(R.id.tv_sub_title, data.getAbout())
                .setText(R.id.tv_title2, data.getName());
        // Each branch sets both views, so a row's state depends only on its current item.
        // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
        if(TextUtils.isEmpty(data.getAbout())){
            viewHolder.findViewById(R.id.ll_title).setVisibility(View.INVISIBLE);
            viewHolder.findViewById(R.id.tv_title2).setVisibility(View.VISIBLE);
        }else{
            viewHolder.findViewById(R.id.ll_title).setVisibility(View.VISIBLE);
            viewHolder.findViewById(R.id.tv_title2).setVisibility(View.INVISIBLE);
        }
    }

}
