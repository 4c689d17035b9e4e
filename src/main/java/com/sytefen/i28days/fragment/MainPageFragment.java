/*
 * Renders the home page from a HomeConfig and the current user's Business data, drawing cached
 * copies first and server data after. onViewCreated draws the config saved in SharedPreferences
 * under "home_config", then fetches the server config, and pull-to-refresh repeats that fetch. A
 * fetched config replaces the cache and redraws only when none is held or its version differs.
 * Business data is loaded every time that fetch succeeds. Business data is read from the local DAO
 * by uid, then refreshed from the server and stored under that uid. onResume reloads it when the
 * held record is missing or belongs to another uid.
 */
package com.sytefen.i28days.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.sytefen.i28days.R;
import com.sytefen.i28days.activity.MessageActivity;
import com.sytefen.i28days.activity.SignActivity;
import com.sytefen.i28days.activity.WebViewActivity;
import com.sytefen.i28days.base.BaseFragment;
import com.sytefen.i28days.bean.Business;
import com.sytefen.i28days.bean.HomeConfig;
import com.sytefen.i28days.db.XDBManager;
import com.sytefen.i28days.delegate.MainPageDelegate;
import com.sytefen.i28days.http.DaysApi;
import com.sytefen.i28days.utils.CommonUtils;
import com.google.gson.Gson;
import com.garlanix.xmai_fast_lib.utils.MLog;
import com.garlanix.xmai_fast_lib.utils.SharedPreferencesHelper;

import rx.functions.Action1;

public class MainPageFragment extends BaseFragment<MainPageDelegate> implements HomeConfig.ConfigClickListener{
    /**
     * Set from the cached JSON or from a fetched config with a different version.
     */
    HomeConfig mHomeConfig;
    /**
     * Set only from the local DAO load. It stays null when nothing is stored for the uid.
     */
    Business mBusiness;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        getHomeConfig();
        viewDelegate.initRefresh(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHomeConfig();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mHomeConfig != null){
            // Needs a config to be held, so a resume before any config exists does nothing.
            // Otherwise it reloads when no Business is held or the held one was stored for another
            // uid, as after logout or an account switch.
            if(mBusiness == null || !CommonUtils.getUid(getActivity()).equals(mBusiness.getUid())){
                // Cleared before initView so the redraw passes no Business from the previous uid.
                mBusiness = null;
                initView();
                getBussinessData();
            }
        }

    }

    private void initView(){
        String homeConfigS = SharedPreferencesHelper.getInstance(getActivity()).getStringValue("home_config");
        // With no cached config, nothing is drawn here and mHomeConfig stays as it was.
        if(!TextUtils.isEmpty(homeConfigS)) {
            mHomeConfig = new Gson().fromJson(homeConfigS,HomeConfig.class);
            viewDelegate.initView(mHomeConfig, mBusiness, this);
        }
    }

    private void getHomeConfig(){
        DaysApi.getInstance()
                .getHomeConfig(getActivity())
                .subscribe(new Action1<HomeConfig>() {
                    @Override
                    public void call(HomeConfig homeConfig) {
                        viewDelegate.finishRefresh();
                        // Equal versions keep the current config and skip the redraw, but business
                        // data is still reloaded below.
                        if(mHomeConfig == null || mHomeConfig.getVersion() != homeConfig.getVersion()){
                            SharedPreferencesHelper.getInstance(getActivity())
                                    .putStringValue("home_config", new Gson().toJson(homeConfig));
                            mHomeConfig = homeConfig;
                            viewDelegate.initView(mHomeConfig, mBusiness,MainPageFragment.this);
                        }
                        getBussinessData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        viewDelegate.finishRefresh();
                        throwable.printStackTrace();
                    }
                });
    }

    private void getBussinessData(){
        // The local copy shows first, so business data appears before the request returns.
        mBusiness = XDBManager.getBusinessDao().load(CommonUtils.getUid(getActivity()));
        if(mBusiness != null){
            viewDelegate.initBusiness(mBusiness);
        }
        DaysApi.getInstance()
                .getBusinessData(getActivity())
                .subscribe(new Action1<Business>() {
                    @Override
                    public void call(Business business) {
                        // Stamped with the current uid before insertOrReplace, so the next DAO
                        // load for that uid finds this row.
                        business.setUid(CommonUtils.getUid(getActivity()));
                        XDBManager.getBusinessDao().insertOrReplace(business);
                        viewDelegate.initBusiness(business);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure, whatever the local copy drew stays on screen.
                        throwable.printStackTrace();
                    }
                });
    }

    @OnClick(R.id.tvBaseBarLeft)
    public void onClick() {
        // Opens messages only when a user is logged in; checkUserToLogin decides what happens
        // otherwise.
        if(CommonUtils.checkUserToLogin(this.getActivity())){
            startActivity(MessageActivity.class,false);
        }
    }

    @OnClick(R.id.tvBaseBarRight)
    public void gotoSign(View view) {
        if(CommonUtils.checkUserToLogin(this.getActivity())) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SignActivity.class);
            startActivity(intent);
        }
    }
    @Override
    public void onClick(HomeConfig.ModulesB.ArticlesB articlesB) {
        MLog.log("点击链接："+articlesB.getUrl());
        if(!TextUtils.isEmpty(articlesB.getUrl())) {
            Bundle bundle = new Bundle();
            bundle.putString("url", articlesB.getUrl());
            startActivity(WebViewActivity.class, bundle, false);
        }
    }
}
