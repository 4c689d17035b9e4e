/*
 * Builds the home screen as a list of module rows. Each module key picks a row layout through the
 * static views table, and bindLayoutId swaps in item_empty for unknown keys or for a map row with
 * no business yet. initView loads an optional background, then switches on that chosen layout to
 * an init helper. Each helper gives the row's inner grid, list, pager or horizontal RecyclerView
 * its own adapter over the module's articles. Every tap, including the "more" links, ends in
 * configClickListener, while mBusiness, set through initBusiness, controls the map row.
 */
package com.sytefen.i28days.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.sytefen.i28days.R;
import com.sytefen.i28days.bean.Business;
import com.sytefen.i28days.bean.HomeConfig;
import com.sytefen.i28days.utils.DividerItemDecoration;
import com.sytefen.i28days.utils.MGlide;
import com.sytefen.i28days.widget.ViewPagerWithNavigation;
import com.garlanix.xmai_fast_lib.baseadapter.BaseListViewAdapter;
import com.garlanix.xmai_fast_lib.baseadapter.BaseRecyclerViewAdapter;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewHolder;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewHolderImpl;
import com.garlanix.xmai_fast_lib.baseadapter.listener.ROnItemClickListener;
import com.garlanix.xmai_fast_lib.utils.MLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class MainAdapter extends BaseListViewAdapter<HomeConfig.ModulesB> {

    /**
     * Receives every article tap from all nested views. The click handlers call it directly, so it
     * must be set before the user can tap a row.
     */
    HomeConfig.ConfigClickListener configClickListener;
    /**
     * Business shown in the map row. While it is null, bindLayoutId turns a "map" module into
     * item_empty.
     */
    Business mBusiness;

    /**
     * Maps a module key to its row layout; any key not listed falls back to item_empty in
     * bindLayoutId. The table is static, so all instances share it.
     */
    private static Map<String, Integer> views = new HashMap<>();


    static {
                views.put("banner", R.layout.item_viewpage_navigation);
                views.put("nav", R.layout.item_nav);
                        views.put("functions", R.layout.item_functions);
                        views.put("cases", R.layout.item_cases);
                        views.put("map", R.layout.item_location);
                        views.put("news", R.layout.item_news);
                        views.put("projects", R.layout.item_projects);
                        views.put("ad", R.layout.item_ad);
                        views.put("employee", R.layout.item_employee);


    }

    public MainAdapter(List<HomeConfig.ModulesB> mData) {
        super(mData);
    }

    public void setConfigClickListener(HomeConfig.ConfigClickListener configClickListener) {
        this.configClickListener = configClickListener;
    }

    /**
     * Only stores the business. Unlike initBusiness it does not trigger a rebind, so a map row
     * already drawn as item_empty stays empty until the list next refreshes.
     */
    public void setmBusiness(Business mBusiness) {
        this.mBusiness = mBusiness;
    }

    /**
     * Stores the business and calls notifyDataSetChanged. This makes bindLayoutId run again, so a
     * map row that was item_empty can become item_location and be filled by initMap.
     */
    public void initBusiness(Business business) {
        mBusiness = business;
        MLog.log("设置地图，刷新界面");
        notifyDataSetChanged();
    }

    /**
     * Fills the map row's name, address and phone. It then loads a static map image of 400 by 300
     * at scale 2 and zoom 18, centred on the business.
     */
    private void initBusinessReal(Business business, BaseViewHolder viewHolder) {
        viewHolder.setText(R.id.tv_bName, business.getBname());
        viewHolder.setText(R.id.tv_address, business.getAddress());
        viewHolder.setText(R.id.tv_phone, business.getPhone());

        // Longitude comes first; for example, lng 113.3 and lat 23.1 give "113.3,23.1".
        String center = business.getLng() + "," + business.getLat();

        MGlide.load(viewHolder.getView().getContext(), "http://api.map.baidu.com/staticimage?width=400&height=300&scale=2&center=" + center + "&zoom=18", (ImageView) viewHolder.findViewById(R.id.iv_map));
    }

    @Override
    protected int bindLayoutId(int position) {
        // A key missing from the table gives null here rather than an exception; the check below
        // handles it.
        Integer viewId = views.get(mData.get(position).getKey());
        MLog.log("是否显示地图：" + (mBusiness != null));
        // && binds tighter than ||, so the test reads: unknown key, or a map row while mBusiness
        // is null. The null check runs first, which stops the unboxing comparison from touching a
        // null Integer. For example, key "map" with no business gives item_empty, and key "nav"
        // always gives item_nav.
        if (viewId == null || mBusiness == null && viewId == R.layout.item_location) {
            viewId = R.layout.item_empty;
        }
        return viewId;
    }

    @Override
    protected void initView(final HomeConfig.ModulesB data, final BaseViewHolder viewHolder) {

        // The background is fetched only when the module has a background URL and at least one
        // article. The drawable is applied inside the load callback rather than here. This step
        // runs for every layout, item_empty included.
        if (!TextUtils.isEmpty(data.getBackground()) && data.getArticles().size() > 0) {
            MGlide.load(viewHolder.getView().getContext(), data.getBackground(), new Action1<Drawable>() {
                @Override
                public void call(Drawable drawable) {
                    viewHolder.getView().setBackgroundDrawable(drawable);
                }
            });
        }
        // Dispatches on the layout bindLayoutId actually chose, so item_empty falls to default and
        // gets nothing beyond the background step. item_projects and item_employee share the same
        // horizontal image strip.
        switch (viewHolder.getViewResId()) {
            case R.layout.item_functions:
                initFunctions((GridView) viewHolder.findViewById(R.id.gv_functions), data);
                break;
            case R.layout.item_nav:
                initNav((GridView) viewHolder.findViewById(R.id.gv_nav), data);
                break;
            case R.layout.item_viewpage_navigation:
                initBanner((ViewPagerWithNavigation) viewHolder.findViewById(R.id.myViewPager), data);
                break;
            case R.layout.item_cases:
                initCases(viewHolder, data);
                break;
            case R.layout.item_news:
                initNews(viewHolder, data);
                break;
            case R.layout.item_location:
                initMap(viewHolder, data);
                break;
            case R.layout.item_projects:
                initImages(viewHolder, data);
                break;
            case R.layout.item_employee:
                initImages(viewHolder, data);
                break;
            case R.layout.item_ad:
                initAd((ListView) viewHolder.findViewById(R.id.vp_ad), data);
                break;
            default:
                break;
        }
    }

    View mapView;

    /**
     * The row's view is kept in mapView. The location block is made visible and filled only when a
     * business is present.
     */
    private void initMap(BaseViewHolder viewHolder, HomeConfig.ModulesB data) {
        mapView = viewHolder.getView();
        if (mBusiness != null) {
            MLog.log("显示地图");
            viewHolder.findViewById(R.id.rl_location).setVisibility(View.VISIBLE);
            initBusinessReal(mBusiness, viewHolder);
        }
    }

    /**
     * Shows ad articles as a vertical ListView of title, excerpt and cover. The click position
     * indexes the same article list given to the inner adapter, so the tapped article is passed on
     * unchanged.
     */
    private void initAd(ListView vpAd, final HomeConfig.ModulesB data) {
        vpAd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                configClickListener.onClick(data.getArticles().get(position));
            }
        });
        vpAd.setAdapter(new BaseListViewAdapter<HomeConfig.ModulesB.ArticlesB>(data.getArticles()) {
            @Override
            protected int bindLayoutId(int position) {
                return R.layout.item_item_advert;
            }

            @Override
            protected void initView(HomeConfig.ModulesB.ArticlesB data, BaseViewHolder viewHolder) {
                viewHolder.setText(R.id.tv_title, data.getTitle())
                        .setText(R.id.tv_excerpt, data.getExcerpt());
                MGlide.load(viewHolder.getView().getContext(), data.getCover(), (ImageView) viewHolder.findViewById(R.id.iv_cover));
            }
        });
    }


    private void initImages(GridView gvProjects, final HomeConfig.ModulesB data) {
        gvProjects.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                configClickListener.onClick(data.getArticles().get(position));
            }
        });
        gvProjects.setAdapter(new BaseListViewAdapter<HomeConfig.ModulesB.ArticlesB>(data.getArticles()) {
            @Override
            protected int bindLayoutId(int position) {
                return R.layout.item_item_image;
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
     * Binds a horizontal RecyclerView of image cards. A new LinearLayoutManager and a new adapter
     * are set on every bind, so a reused row replaces whatever the previous module left in it.
     */
    private void initImages(final BaseViewHolder viewHolder, final HomeConfig.ModulesB data) {
        RecyclerView gvProjects = (RecyclerView) viewHolder.findViewById(R.id.gv_projects);
        gvProjects.setLayoutManager(new LinearLayoutManager(viewHolder.getView().getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The divider is added on the first bind only; a recycled row view already has it.
        if (gvProjects.getItemDecorationCount() == 0) {
            gvProjects.addItemDecoration(new DividerItemDecoration(viewHolder.getView().getContext(), R.color.white, 10, LinearLayoutManager.HORIZONTAL));
        }
        BaseRecyclerViewAdapter<HomeConfig.ModulesB.ArticlesB> baseRecyclerViewAdapter = new BaseRecyclerViewAdapter<HomeConfig.ModulesB.ArticlesB>(data.getArticles()) {
            @Override
            protected int bindLayoutId(int position) {
                return R.layout.item_item_image;
            }

            @Override
            protected void initView(HomeConfig.ModulesB.ArticlesB data, BaseViewHolderImpl viewHolder) {
                viewHolder.setText(R.id.tv_title, data.getTitle())
                        .setText(R.id.tv_excerpt, data.getExcerpt());
                MGlide.load(viewHolder.getView().getContext(), data.getCover(), (ImageView) viewHolder.findViewById(R.id.iv_cover));
            }
        };
        // The library listener reports an adapter position, which maps straight into the module's
        // article list.
        baseRecyclerViewAdapter.setOnItemClickListener(new ROnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                configClickListener.onClick(data.getArticles().get(position));
            }
        });
        gvProjects.setAdapter(baseRecyclerViewAdapter);
    }

    /**
     * Shows the module name and a ListView of news articles, each with title, excerpt and cover.
     * The rl_more link opens the module's own URL.
     */
    private void initNews(BaseViewHolder viewHolder, final HomeConfig.ModulesB data) {
        ListView lvNews = (ListView) viewHolder.findViewById(R.id.lv_news);
        lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                configClickListener.onClick(data.getArticles().get(position));
            }
        });
        viewHolder.findViewById(R.id.rl_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "more" link has no article of its own, so a blank ArticlesB carrying only
                // the module URL is built. The same listener can then treat it like an article
                // tap.
                HomeConfig.ModulesB.ArticlesB articlesB = new HomeConfig.ModulesB.ArticlesB();
                articlesB.setUrl(data.getUrl());
                configClickListener.onClick(articlesB);
            }
        });
        viewHolder.setText(R.id.tv_name, data.getName());
        lvNews.setAdapter(new BaseListViewAdapter<HomeConfig.ModulesB.ArticlesB>(data.getArticles()) {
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
     * Same pattern as initNews, but the articles go into a GridView using the item_item_cases
     * cell.
     */
    private void initCases(BaseViewHolder viewHolder, final HomeConfig.ModulesB data) {
        GridView gvCases = (GridView) viewHolder.findViewById(R.id.gv_cases);
        viewHolder.setText(R.id.tv_name, data.getName());
        gvCases.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                configClickListener.onClick(data.getArticles().get(position));
            }
        });

        viewHolder.findViewById(R.id.rl_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same synthetic article as in initNews: only the module URL is set.
                HomeConfig.ModulesB.ArticlesB articlesB = new HomeConfig.ModulesB.ArticlesB();
                articlesB.setUrl(data.getUrl());
                configClickListener.onClick(articlesB);
            }
        });

        gvCases.setAdapter(new BaseListViewAdapter<HomeConfig.ModulesB.ArticlesB>(data.getArticles()) {
            @Override
            protected int bindLayoutId(int position) {
                return R.layout.item_item_cases;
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
     * Grid of function entries, each showing title, excerpt and cover. Tapping a cell hands its
     * article to configClickListener.
     */
    private void initFunctions(GridView rvFunctions, final HomeConfig.ModulesB data) {

        rvFunctions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                configClickListener.onClick(data.getArticles().get(position));
            }
        });
        rvFunctions.setAdapter(new BaseListViewAdapter<HomeConfig.ModulesB.ArticlesB>(data.getArticles()) {
            @Override
            protected int bindLayoutId(int position) {
                return R.layout.item_item_funtions;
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
     * The pager reports the tapped article itself, so no position lookup is needed. setData hands
     * it the module's whole article list.
     */
    private void initBanner(ViewPagerWithNavigation viewPagerWithNavigation, HomeConfig.ModulesB data) {
        viewPagerWithNavigation.setOnItemClickListener(new ViewPagerWithNavigation.onItemClickListener() {
            @Override
            public void itemClick(HomeConfig.ModulesB.ArticlesB advert) {
                configClickListener.onClick(advert);
            }
        });
        viewPagerWithNavigation.setData(data.getArticles());
    }

    /**
     * Navigation grid whose cells show only a title and a cover, with no excerpt. Taps are routed
     * through configClickListener by position.
     */
    private void initNav(GridView gvNav, final HomeConfig.ModulesB data) {

        gvNav.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                configClickListener.onClick(data.getArticles().get(position));
            }
        });
        gvNav.setAdapter(new BaseListViewAdapter<HomeConfig.ModulesB.ArticlesB>(data.getArticles()) {
            @Override
            protected int bindLayoutId(int position) {
                return R.layout.item_item_nav;
            }

            @Override
            protected void initView(HomeConfig.ModulesB.ArticlesB data, BaseViewHolder viewHolder) {
                viewHolder.setText(R.id.tv_title, data.getTitle());
                MGlide.load(viewHolder.getView().getContext(), data.getCover(), (ImageView) viewHolder.findViewById(R.id.iv_cover));
            }
        });
    }

}
