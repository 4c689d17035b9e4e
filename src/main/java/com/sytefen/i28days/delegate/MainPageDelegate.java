/*
 * Drives the home page: a title bar with two icons, a pull-to-refresh layout and a list built from
 * the home config. initView walks the config modules and loads the logo asynchronously into both
 * this page and the me page. It then hands the tabbar module to MainDelegate.initTab and builds a
 * new list adapter. initBusiness takes effect only after that adapter exists. The code assumes
 * mContext is a MainActivity whose viewDelegate is a MainDelegate.
 */
package com.sytefen.i28days.delegate;

import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.sytefen.i28days.R;
import com.sytefen.i28days.activity.MainActivity;
import com.sytefen.i28days.adapter.MainAdapter;
import com.sytefen.i28days.base.BaseViewTitele;
import com.sytefen.i28days.bean.Business;
import com.sytefen.i28days.bean.HomeConfig;
import com.sytefen.i28days.utils.CommonUtils;
import com.sytefen.i28days.utils.MGlide;
import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;
import com.garlanix.xmai_fast_lib.utils.MLog;

import java.util.List;

import rx.functions.Action1;

/**
 * <br/>描述  首页
 */
public class MainPageDelegate extends BaseViewDelegate<BaseViewTitele> {


    @Bind(R.id.lv_content)
    public ListView lvContent;

    @Bind(R.id.sl_refresh)
    public SwipeRefreshLayout slRefresh;
    MainAdapter mainAdapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initWidget() {
        tvBaseBarLeft.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_nav_notice, 0, 0, 0);
        tvBaseBarRight.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_nav_sign, 0, 0, 0);
        initBaseTitleBar("");
    }

    public void initRefresh(SwipeRefreshLayout.OnRefreshListener listener) {
        slRefresh.setColorSchemeResources(R.color.app_red);
        // A pull of 400 is needed to trigger a refresh. The spinner stays until finishRefresh sets
        // refreshing to false.
        slRefresh.setDistanceToTriggerSync(400);
        slRefresh.setSize(SwipeRefreshLayout.DEFAULT);
        slRefresh.setOnRefreshListener(listener);
    }

    public void finishRefresh() {
        slRefresh.setRefreshing(false);
    }

    public void initView(HomeConfig homeConfig, Business business, HomeConfig.ConfigClickListener configClickListener) {
        MLog.log("初始化主界面：" + homeConfig.toString());
        CommonUtils.checkConfigGroup(homeConfig); //配置干货分组
        List<HomeConfig.ModulesB> modulesBs = homeConfig.getModules();
        if (modulesBs != null) {
            for (HomeConfig.ModulesB modulesB : modulesBs) {
                // Every module needs a non-null key because equals is called on it. Only the first
                // article's cover is used as the logo.
                if (modulesB.getKey().equals("logo") &&
                        modulesB.getArticles() != null && modulesB.getArticles().size() > 0
                        ) {
                    String url = modulesB.getArticles().get(0).getCover();
                    // The load completes later. The callback then sets iv_logo's background and
                    // passes the same drawable to the me page's initLogo, so meFragment's delegate
                    // must exist by that time.
                    MGlide.load(mContext, url, new Action1<Drawable>() {
                        @Override
                        public void call(Drawable drawable) {
                            ((ImageView) get(R.id.iv_logo)).setBackgroundDrawable(drawable);
                            //初始化我的界面
                            ((MainDelegate) ((MainActivity) mContext).viewDelegate).meFragment.viewDelegate.initLogo(drawable);
                        }
                    });

                }
                // initTab applies this module only when it holds exactly five articles.
                if (modulesB.getKey().equals("tabbar")) {
                    ((MainActivity) mContext).viewDelegate.initTab(modulesB);
                }
            }
        }

        // Each call replaces the previous adapter. The business is optional and is set only when
        // non-null.
        mainAdapter = new MainAdapter(homeConfig.getModules());
        if (business != null) {
            mainAdapter.setmBusiness(business);
        }
        mainAdapter.setConfigClickListener(configClickListener);
        lvContent.setAdapter(mainAdapter);
    }

    public void initBusiness(Business business) {
        // Before initView has run, mainAdapter is null and the business passed here is not stored.
        MLog.log("mainAdapter != null:" + (mainAdapter != null));
        if (mainAdapter != null) {
            mainAdapter.initBusiness(business);
        }
    }
}
