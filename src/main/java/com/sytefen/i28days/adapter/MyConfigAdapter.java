/*
 * Renders a list of home-configuration modules, each shown with a row layout chosen by its key.
 * initView switches on that layout to one of three helpers. The nav and news rows build a new
 * inner adapter over the module's articles, while the message row lists the Messages given
 * separately through setmMessages. Taps on nav items, news items and the message "more" button all
 * reach the shared configClickListener as an ArticlesB. Each tap handler calls that listener
 * without a null check, so setConfigClickListener must be called before rows can be tapped.
 */
package com.sytefen.i28days.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.sytefen.i28days.R;
import com.sytefen.i28days.bean.HomeConfig;
import com.sytefen.i28days.bean.Message;
import com.sytefen.i28days.bean.Messages;
import com.sytefen.i28days.utils.MGlide;
import com.garlanix.xmai_fast_lib.baseadapter.BaseListViewAdapter;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyConfigAdapter extends BaseListViewAdapter<HomeConfig.ModulesB> {

    /**
     * Static, so every instance shares one key-to-layout table; keys are matched exactly against
     * ModulesB.getKey().
     */
    private static Map<String,Integer> views = new HashMap<>();
    static {
        views.put("nav", R.layout.item_my_nav);
        views.put("news", R.layout.item_news);
        views.put("message",R.layout.item_message);
    }

    public MyConfigAdapter(List<HomeConfig.ModulesB> mData) {
        super(mData);
    }

    HomeConfig.ConfigClickListener configClickListener;

    /**
     * The listener is read only inside click handlers, so it can be set after the adapter is
     * attached, as long as that happens before any tap.
     */
    public void setConfigClickListener(HomeConfig.ConfigClickListener configClickListener) {
        this.configClickListener = configClickListener;
    }



    /**
     * Kept apart from mData: the message row is driven by the module entry but filled from this
     * object.
     */
    Messages mMessages;
    /**
     * Calls notifyDataSetChanged so the message row rebinds with the new messages straight away.
     */
    public void setmMessages(Messages mMessages) {
        this.mMessages = mMessages;
        notifyDataSetChanged();
    }

    @Override
    protected int bindLayoutId(int position) {
        // Example: key "news" maps to item_news; a key such as "banner", or a null key, is not in
        // the table and falls back to item_empty.
        Integer viewId = views.get(mData.get(position).getKey());
        if (viewId == null)
            viewId = R.layout.item_empty;

        return viewId;
    }

    @Override
    protected void initView(HomeConfig.ModulesB data, BaseViewHolder viewHolder) {
        // item_empty has no case here, so rows whose key was not in the table are bound to
        // nothing.
        switch (viewHolder.getViewResId()) {
            case R.layout.item_my_nav:
                initNav((GridView) viewHolder.findViewById(R.id.gv_nav), data);
                break;
            case R.layout.item_news:
                initNews(viewHolder, data);
                break;
            case R.layout.item_message:
                initMessage(viewHolder, data);
                break;
        }
    }

    private void initMessage(BaseViewHolder viewHolder, final HomeConfig.ModulesB data) {
        // The flag passed here is true when mMessages is null, its data is null, or the list is
        // empty.
        viewHolder.setVisibility(R.id.tv_nodata, View.GONE,
                mMessages == null || mMessages.getData() == null ||mMessages.getData().size() == 0);
        // The "more" link appears only with at least four messages; with three it is hidden.
        if (mMessages != null && mMessages.getData() != null && mMessages.getData().size() >= 4) {
            viewHolder.setVisibility(R.id.rl_more, View.VISIBLE);
            viewHolder.findViewById(R.id.rl_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A blank article that carries only the module's URL, so the listener treats
                    // "more" like any other article tap.
                    HomeConfig.ModulesB.ArticlesB articlesB = new HomeConfig.ModulesB.ArticlesB();
                    articlesB.setUrl(data.getUrl());
                    configClickListener.onClick(articlesB);
                }
            });
        } else {
            viewHolder.setVisibility(R.id.rl_more, View.GONE);
        }
        viewHolder.setText(R.id.tv_name, data.getName());
        // When no message data is present, no inner adapter is set on the list.
        if(mMessages != null&&mMessages.getData()!=null)
        {
            ListView listView = (ListView) viewHolder.findViewById(R.id.lv_news);
            // A new inner adapter is built on every bind of this row.
            listView.setAdapter(new BaseListViewAdapter<Message>(mMessages.getData()) {
                @Override
                protected int bindLayoutId(int position) {
                    return R.layout.item_item_message;
                }

                @Override
                protected void initView(Message data, BaseViewHolder viewHolder) {
                    viewHolder.setText(R.id.tv_title, data.getTitle())
                            .setText(R.id.tv_content, data.getContent())
                            .setVisibility(R.id.iv_is_read, View.INVISIBLE, data.getIsread() != 0);
                }
            });
        }

    }


    private void initNews(BaseViewHolder viewHolder, final HomeConfig.ModulesB data) {
        // The flag for rl_more is true when the module has no articles; getArticles() must not be
        // null here.
        viewHolder.setText(R.id.tv_name, data.getName()).
                setVisibility(R.id.rl_more,View.GONE,data.getArticles().size() == 0);
        ((ListView) viewHolder.findViewById(R.id.lv_news)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same article list the inner adapter shows, so the
                // tapped row and the reported article match.
                configClickListener.onClick(data.getArticles().get(position));
            }
        });
        ((ListView) viewHolder.findViewById(R.id.lv_news)).setAdapter(new BaseListViewAdapter<HomeConfig.ModulesB.ArticlesB>(data.getArticles()) {
            @Override
            protected int bindLayoutId(int position) {
                return R.layout.item_item_news;
            }

            @Override
            protected void initView(HomeConfig.ModulesB.ArticlesB data, BaseViewHolder viewHolder) {
                viewHolder.setText(R.id.tv_title, data.getTitle())
                        .setText(R.id.tv_excerpt, data.getExcerpt());
                MGlide.load(viewHolder.getView().getContext(), data.getCover(), (ImageView) viewHolder.findViewById(R.id.iv_cover));
            }
        });
    }


    /**
     * Fills the grid with one tile per article, showing its title and cover, and reports taps
     * through the same listener.
     */
    private void initNav(GridView gvNav, final HomeConfig.ModulesB data) {
        gvNav.setAdapter(new BaseListViewAdapter<HomeConfig.ModulesB.ArticlesB>(data.getArticles()) {
            @Override
            protected int bindLayoutId(int position) {
                return R.layout.item_item_my_nav;
            }

            @Override
            protected void initView(HomeConfig.ModulesB.ArticlesB data, BaseViewHolder viewHolder) {
                viewHolder.setText(R.id.tv_title, data.getTitle());
                MGlide.load(viewHolder.getView().getContext(), data.getCover(), (ImageView) viewHolder.findViewById(R.id.iv_cover));
            }
        });
        gvNav.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                configClickListener.onClick(data.getArticles().get(position));
            }
        });
    }

}
