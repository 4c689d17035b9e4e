/*
 * Runs the main screen, which has a bottom bar of radio buttons and six fragments stacked in one
 * container; it switches fragments by hiding every one except the target. initWidget must run
 * first: it fills radioButtons and fragments, adds all six fragments with only mainPageFragment
 * visible, and sets lastCheckFragment. Checking one of the four tab buttons goes through
 * onCheckedChanged. That method checks login first, then either opens the tab's tag url in a web
 * view or calls showFragment. rb_main has its own listener, which clears the group and shows the
 * main page, and checkTab later restores the button state from lastCheckFragment.
 */
package com.sytefen.i28days.delegate;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.activity.PlaceOrderActivity;
import com.sytefen.i28days.activity.WebViewActivity;
import com.sytefen.i28days.adapter.OrderFliterAdapter;
import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.bean.HomeConfig;
import com.sytefen.i28days.fragment.ComsumeFragment;
import com.sytefen.i28days.fragment.MainPageFragment;
import com.sytefen.i28days.fragment.MeFragment;
import com.sytefen.i28days.fragment.NurseFragment;
import com.sytefen.i28days.fragment.OrderFragment;
import com.sytefen.i28days.fragment.OrderTypeFragment;
import com.sytefen.i28days.utils.CommonUtils;
import com.garlanix.xmai_fast_lib.mvvm.view.AppDelegate;
import com.garlanix.xmai_fast_lib.utils.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 * <br/>描述   主界面
 */
public class MainDelegate extends AppDelegate implements CompoundButton.OnCheckedChangeListener {

    /**
     * 四大金刚
     */
    public ComsumeFragment comsumeFragment;
    /**
     * 四大金刚
     */
    public NurseFragment nurseFragment;
    /**
     * 四大金刚
     */
    public MeFragment meFragment;
    /**
     * 商家订单
     */
    public OrderFragment orderFragment;
    /**
     * 订单类型选择
     */
    public OrderTypeFragment orderTypeFragment;
    /**
     * 主界面
     */
    public MainPageFragment mainPageFragment;
    /**
     * 上次显示的Fragment
     */
    public Fragment lastCheckFragment;
    /**
     * Cleared as a whole by rb_main's listener whenever the main page is checked.
     */
    @Bind(R.id.rg_bottom)
    RadioGroup rgMainBottom;
    @Bind(R.id.drawerlayout)
    public DrawerLayout drawerLayout;
    /**
     * 底部导航-主界面
     */
    @Bind(R.id.rb_main)
    public RadioButton rb_main;
    /**
     * 底部导航-消费界面
     */
    @Bind(R.id.rb_comsume)
    RadioButton rbComsume;
    /**
     * 底部导航-喂养界面
     */
    @Bind(R.id.rb_nurse)
    RadioButton rbNurse;
    /**
     * 底部导航-我的订单界面
     */
    @Bind(R.id.rb_order)
    RadioButton rbOrder;
    /**
     * 底部导航-我的界面
     */
    @Bind(R.id.rb_me)
    RadioButton rbMe;

    /**
     * Side filter list, whose adapter is set by setOrderFliterList.
     */
    @Bind(R.id.lv_fliter)
    ListView lv_fliter;
    /**
     * Index order comsume, nurse, order, me is fixed in initWidget, and initTab relies on it when
     * mapping tabbar articles onto these four buttons.
     */
    RadioButton[] radioButtons = new RadioButton[4];
    /**
     * Stays null if the config lookup in setOrderFliterList throws before the adapter is built.
     */
    public OrderFliterAdapter orderFliterAdapter;
    /**
     * Holds all six fragments in an order that differs from the add order of the transaction.
     * showFragment walks this array, so a fragment that is not in it would never be hidden.
     */
    Fragment[] fragments;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Everything else here, including showFragment, initTab and checkTab, expects the arrays,
     * fragments and listeners created in this method.
     */
    @Override
    public void initWidget() {

        radioButtons[0] = rbComsume;
        radioButtons[1] = rbNurse;
        radioButtons[2] = rbOrder;
        radioButtons[3] = rbMe;
        radioButtons[0].setOnCheckedChangeListener(this);
        radioButtons[1].setOnCheckedChangeListener(this);
        radioButtons[2].setOnCheckedChangeListener(this);
        radioButtons[3].setOnCheckedChangeListener(this);

        comsumeFragment = new ComsumeFragment();
        nurseFragment = new NurseFragment();
        meFragment = new MeFragment();
        orderFragment = new OrderFragment();

        mainPageFragment = new MainPageFragment();
        orderTypeFragment = new OrderTypeFragment();

        fragments = new Fragment[6];
        fragments[0] = comsumeFragment;
        fragments[1] = nurseFragment;
        fragments[2] = meFragment;
        fragments[3] = orderFragment;
        fragments[4] = orderTypeFragment;
        fragments[5] = mainPageFragment;

        //注册CheckedChange事件
        rb_main.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MLog.log("主界面选中结果：" + isChecked);
                // Only a check reacts, and an uncheck from showFragment or onCheckedChanged just
                // logs. Clearing the group sends unchecked events to onCheckedChanged, which
                // ignores them.
                if (isChecked) {
                    rgMainBottom.clearCheck();
                    showFragment(mainPageFragment);
                }
            }
        });

        //锁定侧滑打开
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // After this line, a single transaction adds all six fragments to fl_content and shows
        // only mainPageFragment, which matches lastCheckFragment set below.
        drawerLayout.setFocusableInTouchMode(false);
        ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, mainPageFragment)
                .add(R.id.fl_content, comsumeFragment)
                .add(R.id.fl_content, nurseFragment)
                .add(R.id.fl_content, meFragment)
                .add(R.id.fl_content, orderFragment)
                .add(R.id.fl_content, orderTypeFragment)
                .hide(orderFragment)
                .hide(nurseFragment)
                .hide(meFragment)
                .hide(orderTypeFragment)
                .show(mainPageFragment)
                .hide(comsumeFragment)
                .commit();
        //设置checked标记
        lastCheckFragment = mainPageFragment;

        // Reads the order filter from the current app config, so it can be called again later to
        // rebuild the list.
        setOrderFliterList();
    }

    /**
     * Unchecks the four tab buttons. Each one that was checked fires onCheckedChanged with false,
     * which does nothing, so the visible fragment does not change.
     */
    public void clearCheck() {
        rbComsume.setChecked(false);
        rbNurse.setChecked(false);
        rbOrder.setChecked(false);
        rbMe.setChecked(false);
    }

    List<TextView> type_tvs;
    List<TextView> state_tvs;

    /**
     * The filter text views must be present in the root view. Both lists are rebuilt on every
     * call, all four type views share onTypeClick and all six state views share onStateClick.
     */
    public void initMenuText(View.OnClickListener onTypeClick, View.OnClickListener onStateClick) {
        type_tvs = new ArrayList<>();
        type_tvs.add((TextView) get(R.id.filter_type_tv));
        type_tvs.add((TextView) get(R.id.filter_type_tv1));
        type_tvs.add((TextView) get(R.id.filter_type_tv2));
        type_tvs.add((TextView) get(R.id.filter_type_tv3));

        state_tvs = new ArrayList<>();
        state_tvs.add((TextView) get(R.id.filter_state_tv));
        state_tvs.add((TextView) get(R.id.filter_state_tv1));
        state_tvs.add((TextView) get(R.id.filter_state_tv2));
        state_tvs.add((TextView) get(R.id.filter_state_tv3));
        state_tvs.add((TextView) get(R.id.filter_state_tv4));
        state_tvs.add((TextView) get(R.id.filter_state_tv5));

        for (int i = 0; i < type_tvs.size(); i++) {
            type_tvs.get(i).setOnClickListener(onTypeClick);
        }
        for (int i = 0; i < state_tvs.size(); i++) {
            state_tvs.get(i).setOnClickListener(onStateClick);
        }

    }

    /**
     * 设置订单侧栏选择菜单
     */
    public void setOrderFliterList() {
        // If the config, its order part or the adapter step throws, the exception is caught and
        // ignored, and lv_fliter keeps whatever adapter it already had.
        try {
            orderFliterAdapter = new OrderFliterAdapter(MyApplication.getInstance().getCurrConfig().getOrder().getOrderSelect());
            lv_fliter.setAdapter(orderFliterAdapter);
        } catch (Exception e) {
        }
    }

    /**
     * 显示Fragment
     *
     * @param fragment
     */
    public void showFragment(Fragment fragment) {
        // Recorded before the transaction so that checkTab can restore the matching button later.
        lastCheckFragment = fragment;
        //只显示目标fragment，其余全部隐藏
        FragmentTransaction transaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();

        // Needs fragments filled and added by initWidget. Passing a fragment that is not in the
        // array hides all six.
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == fragment) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        // Unchecking rb_main fires its listener with false, which only logs, so this cannot loop
        // back into showFragment.
        if (fragment != mainPageFragment) {
            //取消主界面选中
            rb_main.setChecked(false);
        }
        transaction.commit();
    }


    /**
     * Called from MainPageDelegate.initView with the tabbar module.
     */
    public void initTab(HomeConfig.ModulesB modulesB) {
        if (modulesB.getArticles() != null) {
            MLog.log("导航个数：" + modulesB.getArticles().size());
            MLog.log(modulesB.getArticles().toString());
        }
        // Applied only when there are exactly five articles. Article 2 is skipped, and articles 0,
        // 1, 3 and 4 go to radioButtons 0 to 3, so article 3's title and url land on rbOrder. Any
        // other size leaves texts and tags as they were, and tags are null until first set.
        if (modulesB.getArticles() != null && modulesB.getArticles().size() > 0 && modulesB.getArticles().size() == 5) {
            radioButtons[0].setText(modulesB.getArticles().get(0).getTitle());
            radioButtons[0].setTag(modulesB.getArticles().get(0).getUrl());
            radioButtons[1].setText(modulesB.getArticles().get(1).getTitle());
            radioButtons[1].setTag(modulesB.getArticles().get(1).getUrl());
            radioButtons[2].setText(modulesB.getArticles().get(3).getTitle());
            radioButtons[2].setTag(modulesB.getArticles().get(3).getUrl());
            radioButtons[3].setText(modulesB.getArticles().get(4).getTitle());
            radioButtons[3].setTag(modulesB.getArticles().get(4).getUrl());

        }
    }


    /**
     * 跳转到WebView界面
     */
    public void toWebViewActivity(String url) {
        // The target url is passed under the extra key "url".
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);

    }

    /**
     * 底部导航选择事件
     *
     * @param buttonView
     * @param isChecked
     */

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecked events, including those from clearCheck and rgMainBottom.clearCheck, are
        // ignored.
        if (isChecked) {
            rb_main.setChecked(false);
            MLog.log("tab:" + buttonView.getId());
            switch (buttonView.getId()) {
                case R.id.rb_comsume:
                    // When checkUserToLogin returns false, the tab falls back to rb_main, whose
                    // listener shows the main page. After login, a null or empty tag shows the
                    // fragment. A non-empty tag opens a web view and leaves lastCheckFragment
                    // unchanged, so checkTab can restore the tab of the fragment still on screen.
                    if (CommonUtils.checkUserToLogin(mContext)) {
                        String url = (String) buttonView.getTag();
                        if (TextUtils.isEmpty(url)) {
                            showFragment(comsumeFragment);
                        } else {
                            toWebViewActivity(url);
                        }
                    } else {
                        rb_main.setChecked(true);
                    }

                    break;
                case R.id.rb_nurse:
                    if (CommonUtils.checkUserToLogin(mContext)) {
                        String url = (String) buttonView.getTag();
                        if (TextUtils.isEmpty(url)) {
                            showFragment(nurseFragment);
                        } else {
                            toWebViewActivity(url);
                        }
                    } else {
                        rb_main.setChecked(true);
                    }
                    break;
                case R.id.rb_order:
                    if (CommonUtils.checkUserToLogin(mContext)) {
                        String url = (String) buttonView.getTag();
                        if (TextUtils.isEmpty(url)) {
                            // A boss with a non-empty place-order list goes to PlaceOrderActivity,
                            // and a boss with an empty or null list sees orderFragment. Any other
                            // user becomes the current buyer and sees orderTypeFragment, whose
                            // initView runs after it is shown.
                            if (MyApplication.getInstance().getCurrUser().isBoss()) {

                                if (MyApplication.getInstance().getPlaceOrders() != null && MyApplication.getInstance().getPlaceOrders().size() > 0) {
                                    ((BaseActivity) mContext).startActivity(PlaceOrderActivity.class, false);

                                } else {
                                    showFragment(orderFragment);
                                }
                            } else {
                                MyApplication.getInstance().setCurrBuyer(MyApplication.getInstance().getCurrUser());
                                showFragment(orderTypeFragment);
                                orderTypeFragment.initView();
                            }
                        } else {
                            toWebViewActivity(url);
                        }

                    } else {
                        rb_main.setChecked(true);
                    }
                    break;
                case R.id.rb_me:
                    if (CommonUtils.checkUserToLogin(mContext)) {
                        String url = (String) buttonView.getTag();
                        if (TextUtils.isEmpty(url)) {
                            showFragment(meFragment);
                        } else {
                            toWebViewActivity(url);
                        }
                    } else {
                        MLog.log("- -");
                        rb_main.setChecked(true);
                    }
                    break;
            }


        }
    }

    /**
     * 根据上次显示的Fragment恢复底部导航选中状态
     */
    public void checkTab() {
        // setChecked fires listeners only when the state changes. For the main page, rb_main's
        // listener may show mainPageFragment again before clearCheck unchecks the four tabs.
        // Checking a tab that was unchecked reruns onCheckedChanged, including its login check, so
        // it can also open the tab's url.
        if (lastCheckFragment != null) {
            if (lastCheckFragment == comsumeFragment) {
                rbComsume.setChecked(true);
            } else if (lastCheckFragment == nurseFragment) {
                rbNurse.setChecked(true);
            } else if (lastCheckFragment == mainPageFragment) {
                rb_main.setChecked(true);
                clearCheck();
            } else if (lastCheckFragment == meFragment) {
                rbMe.setChecked(true);
            } else {
                // Any other fragment is one of the two order fragments, both under the order tab.
                rbOrder.setChecked(true);
            }
        }
    }
}
