/*
 * Shows the personal page: a menu built from a HomeConfig, the current user and that user's
 * messages. Like the home page, it first draws the config cached in SharedPreferences under
 * "my_config", then fetches the server copy. A fetched copy is stored and redrawn only when no
 * config is held or the versions differ, and each successful fetch then requests messages.
 * onResume redraws the user every time and may refetch messages. Article clicks go either to fixed
 * screens or to a web view.
 */
package com.sytefen.i28days.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.activity.CheckAccountActivity;
import com.sytefen.i28days.activity.EditUserInfoActivity;
import com.sytefen.i28days.activity.MemberOrderActivity;
import com.sytefen.i28days.activity.PartnerOrderActivity;
import com.sytefen.i28days.activity.SettingActivity;
import com.sytefen.i28days.activity.SignActivity;
import com.sytefen.i28days.activity.WebViewActivity;
import com.sytefen.i28days.base.BaseFragment;
import com.sytefen.i28days.bean.HomeConfig;
import com.sytefen.i28days.bean.Messages;
import com.sytefen.i28days.delegate.MeDelegate;
import com.sytefen.i28days.http.DaysApi;
import com.sytefen.i28days.utils.CommonUtils;
import com.google.gson.Gson;
import com.garlanix.xmai_fast_lib.utils.SharedPreferencesHelper;

import rx.functions.Action1;

public class MeFragment extends BaseFragment<MeDelegate> implements HomeConfig.ConfigClickListener{
    /**
     * Set from the cached JSON or from a fetched config with a different version.
     */
    HomeConfig mMyConfig;
    /**
     * Stamped with the uid it was fetched for, which onResume compares against the current uid.
     */
    Messages mMessages;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Draws the cached menu before the network request in getMyConfig completes.
        initView();
        getMyConfig();
        viewDelegate.initRefresh(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMyConfig();
            }
        });
    }

    private void initView(){
        String myConfigS = SharedPreferencesHelper.getInstance(getActivity()).getStringValue("my_config");
        // With no cached config, nothing is drawn and mMyConfig stays as it was.
        if(!TextUtils.isEmpty(myConfigS)) {
            mMyConfig = new Gson().fromJson(myConfigS,HomeConfig.class);
            viewDelegate.initView(mMyConfig,MeFragment.this);
        }
    }

    private void getMyConfig(){
        DaysApi.getInstance()
                .getMyConfig(getActivity())
                .subscribe(new Action1<HomeConfig>() {
                    @Override
                    public void call(HomeConfig myConfig) {
                        viewDelegate.finishRefresh();
                        // Equal versions skip the store and the redraw, but messages are still
                        // requested below.
                        if(mMyConfig == null || mMyConfig.getVersion() != myConfig.getVersion()){
                            SharedPreferencesHelper.getInstance(getActivity())
                                    .putStringValue("my_config",new Gson().toJson(myConfig));
                            mMyConfig = myConfig;

                            viewDelegate.initView(mMyConfig,MeFragment.this);
                        }
                        getUserMessage();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Stops the refresh indicator on failure as well as on success.
                        viewDelegate.finishRefresh();
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so user changes made on other screens show on return.
        viewDelegate.initUser(MyApplication.getInstance().getCurrUser());

        if(mMyConfig != null){
            // Messages are refetched when none are held or they were stored for a different uid,
            // which covers logout and account switches. The held ones are dropped first, so a
            // logged-out resume leaves none and the same user's next login fetches them again.
            if(mMessages == null || !mMessages.getUid().equals(CommonUtils.getUid(getActivity()))){
                mMessages = null;
                // Redraws the menu from cache with the messages cleared before the new ones
                // arrive.
                initView();
                getUserMessage();
            }
        }

    }

    @Override
    public void onClick(HomeConfig.ModulesB.ArticlesB articlesB) {
        // Entries titled "销售对账", "会员查询" and "推荐合伙对账" open the account check, member lookup and
        // partner application screens instead of a URL. The match is by exact title text.
        if(articlesB.getTitle() != null && articlesB.getTitle().equals("销售对账")){
            startActivity(CheckAccountActivity.class,false);
        }else if("会员查询".equals(articlesB.getTitle())){
            startActivity(MemberOrderActivity.class,false);
        }else if("推荐合伙对账".equals(articlesB.getTitle())){
            startActivity(PartnerOrderActivity.class,false);
        }else if(!TextUtils.isEmpty(articlesB.getUrl())) {
            Bundle bundle = new Bundle();
            bundle.putString("url", articlesB.getUrl());
            startActivity(WebViewActivity.class, bundle, false);
        }
    }

    public void getUserMessage(){
        // No request is made without a logged-in user, so mMessages is left as it is.
        if(CommonUtils.checkUser()) {
            DaysApi.getInstance()
                    .getMyMessage(getActivity())
                    .subscribe(new Action1<Messages>() {
                        @Override
                        public void call(Messages messages) {
                            MeFragment.this.mMessages = messages;
                            // A null reply becomes an empty Messages, so the uid can be set and
                            // compared on the next resume.
                            if(messages == null) MeFragment.this.mMessages =new Messages();
                            MeFragment.this.mMessages.setUid(CommonUtils.getUid(getActivity()));
                            viewDelegate.initMessages(MeFragment.this.mMessages);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
    }
    @OnClick(R.id.tvBaseBarLeft)
    public void goSetting() {
        // Opens settings without a login check, unlike gotoSign.
        startActivity(SettingActivity.class,false);
    }
    @OnClick(R.id.tvBaseBarRight)
    public void gotoSign() {
        // Opens sign-in only for a logged-in user; checkUserToLogin decides what happens
        // otherwise.
        if(CommonUtils.checkUserToLogin(this.getActivity())) {
            startActivity(SignActivity.class,false);
        }
    }

    @OnClick(R.id.iv_icon)
    public void goEditUserInfo(){
        startActivity(EditUserInfoActivity.class,false);
    }

}
