/*
 * Shows each article as one banner page in a pager. The layout comes from bindLayoutId, and
 * initView passes the article's cover URL to MGlide.load with the page's iv_banner view. Every
 * page gets the same click listener.
 */
package com.sytefen.i28days.adapter;

import android.view.View;
import android.widget.ImageView;

import com.sytefen.i28days.R;
import com.sytefen.i28days.bean.HomeConfig;
import com.sytefen.i28days.utils.MGlide;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewHolder;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewPagerAdapter;

import java.util.List;

public class BannerAdapter extends BaseViewPagerAdapter<HomeConfig.ModulesB.ArticlesB> {

    View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public BannerAdapter(List<HomeConfig.ModulesB.ArticlesB> data) {
        super(data);
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.item_item_banner;
    }

    @Override
    protected void initView(HomeConfig.ModulesB.ArticlesB data, BaseViewHolder viewHolder) {
        // The listener reference is read when the page is bound, so setOnClickListener must be
        // called before the pages are built. Because all pages share it, the listener has to work
        // out the article from the clicked view.
        viewHolder.getView().setOnClickListener(onClickListener);
        MGlide.load(viewHolder.getView().getContext(), data.getCover(), (ImageView) viewHolder.findViewById(R.id.iv_banner));
    }


}
