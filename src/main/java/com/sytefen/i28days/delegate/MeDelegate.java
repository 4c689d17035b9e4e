/*
 * Drives the personal page: it fills a header from a User, lists configurable modules in a
 * ListView through MyConfigAdapter, and sets up pull-to-refresh. The view fields are set by
 * MeDelegate$$ViewBinder, so every method here needs binding done first. initView must also run
 * before initMessages, because only initView creates the adapter that messages are pushed into.
 */
package com.sytefen.i28days.delegate;

import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.sytefen.i28days.R;
import com.sytefen.i28days.adapter.MyConfigAdapter;
import com.sytefen.i28days.base.BaseViewTitele;
import com.sytefen.i28days.bean.HomeConfig;
import com.sytefen.i28days.bean.Messages;
import com.sytefen.i28days.bean.User;
import com.sytefen.i28days.utils.CommonUtils;
import com.sytefen.i28days.utils.MGlide;
import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;
import com.garlanix.xmai_fast_lib.utils.MLog;

public class MeDelegate extends BaseViewDelegate<BaseViewTitele> {

    /**
     * These fields stay non-private because the binder class in this package assigns them
     * directly.
     */
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.tv_group_name)
    TextView tvGroupName;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.lv_content)
    ListView lvContent;
    @Bind(R.id.tv_start_nurse)
    TextView tvStartNurse;
    @Bind(R.id.sl_refresh)
    public SwipeRefreshLayout slRefresh;
    MyConfigAdapter myConfigAdapter;


    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_me;
    }


    /**
     * Sets colour, pull distance and size, then attaches the listener; finishRefresh is what stops
     * the spinner.
     */
    public void initRefresh(SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        slRefresh.setColorSchemeResources(R.color.app_red);
        slRefresh.setDistanceToTriggerSync(400);// 手指下拉距离
        slRefresh.setSize(SwipeRefreshLayout.DEFAULT);

        slRefresh.setOnRefreshListener(onRefreshListener);
    }

    public void finishRefresh() {
        slRefresh.setRefreshing(false);
    }

    @Override
    public void initWidget() {
        initBaseTitleBar("");
        tvBaseBarLeft.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.my_ico_setting, 0, 0, 0);
        tvBaseBarRight.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_nav_sign, 0, 0, 0);
    }

    public void initUser(User user) {
        // A null user leaves the header exactly as it was.
        if (user != null) {
            MGlide.loadCircle(mContext, user.getAvatar(), ivIcon);
            tvNickName.setText(user.getRealname());
            tvGroupName.setText(user.getGroupName());
            // GONE, not INVISIBLE, so the start button takes no space for non-boss users.
            if (user.isBoss())
                tvStartNurse.setVisibility(View.VISIBLE);
            else
                tvStartNurse.setVisibility(View.GONE);
        }
    }

    /**
     * Each call builds a new adapter and replaces the previous one on the list. mMyConfig must be
     * non-null, since its toString is logged first.
     */
    public void initView(HomeConfig mMyConfig, HomeConfig.ConfigClickListener configClickListener) {
        MLog.log("myconfig:" + mMyConfig.toString());
        CommonUtils.checkConfigGroup(mMyConfig);
        myConfigAdapter = new MyConfigAdapter(mMyConfig.getModules());
        myConfigAdapter.setConfigClickListener(configClickListener);
        lvContent.setAdapter(myConfigAdapter);
    }

    public void initLogo(Drawable drawable) {
        get(R.id.iv_logo).setBackgroundDrawable(drawable);
    }

    /**
     * Throws NullPointerException if initView has not run yet, because myConfigAdapter is only
     * assigned there; a null mMessages fails already at the log line.
     */
    public void initMessages(Messages mMessages) {
        MLog.log("消息数量：" + mMessages.getSize());
        myConfigAdapter.setmMessages(mMessages);
    }
}
