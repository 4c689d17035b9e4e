/*
 * Holds process-wide session state: the current user, buyer, place order, config and a goods index
 * keyed by numeric id. onCreate sets the singleton, then sets up the database, the Weixin platform
 * keys, the config stored in shared preferences and the Baidu map SDK, in that order. The goods
 * index is rebuilt from the config whenever one is set or loaded. Push registration and
 * unregistration retry after failure, and notifyMessage forwards a message event to every open
 * activity.
 */
package com.sytefen.i28days;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.mapapi.SDKInitializer;
import com.sytefen.i28days.base.NotificationListener;
import com.sytefen.i28days.bean.Config;
import com.sytefen.i28days.bean.PlaceOrder;
import com.sytefen.i28days.bean.User;
import com.sytefen.i28days.db.XDBManager;
import com.google.gson.Gson;
import com.garlanix.xmai_fast_lib.base.BaseApplication;
import com.garlanix.xmai_fast_lib.utils.MLog;
import com.garlanix.xmai_fast_lib.utils.SharedPreferencesHelper;
import com.garlanix.xmai_fast_lib.utils.XAppManager;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class MyApplication extends BaseApplication{
    private List<PlaceOrder> placeOrders;
    private User currBuyer;
    /**
     * Assigned in onCreate, so getInstance() returns null before the application has been created.
     */
    private static MyApplication instance;
    private PlaceOrder currPlaceOrder;
    private User currUser;
    private Config currConfig;

    /**存储商品信息**/
    private SparseArray<Config.GoodsB> goods = new SparseArray<>();

    public boolean isShowMain;

    @Override
    public String getBuglyAppid() {
        return "YOUR_BUGLY_APP_ID";
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public List<PlaceOrder> getPlaceOrders() {
        return placeOrders;
    }
    /**
     * Creates the list on first use, so getPlaceOrders() returns null until an order has been
     * added.
     */
    public void addPlaceOrders(PlaceOrder placeOrder) {
        if(placeOrders==null){
            placeOrders = new ArrayList<>();
        }
        this.placeOrders.add(placeOrder);
    }

    public User getCurrBuyer() {
        return currBuyer;
    }

    public void setCurrBuyer(User currBuyer) {
        this.currBuyer = currBuyer;
    }

    public PlaceOrder getCurrPlaceOrder() {
        return currPlaceOrder;
    }

    public void setCurrPlaceOrder(PlaceOrder currPlaceOrder) {
        this.currPlaceOrder = currPlaceOrder;
    }

    public User getCurrUser() {
        return currUser;
    }

    public void setCurrUser(User currUser) {
        this.currUser = currUser;
    }

    public Config getCurrConfig() {
        return currConfig;
    }

    /**
     * The new config must be non-null and must have a goods list, because initGoods iterates
     * currConfig.getGoods() directly.
     */
    public void setCurrConfig(Config currConfig) {
        this.currConfig = currConfig;
        // Goods are rebuilt from the new config; entries of the old config are dropped first.
        goods.clear();
        initGoods();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other steps in onCreate.
        instance=this;
        XDBManager.initDataBase(this);
        PlatformConfig.setWeixin(Constant.WX_AppId, Constant.WX_AppSecret);
        initConfig();
        initBaidu();
    }

    private void initBaidu() {
        SDKInitializer.initialize(getApplicationContext());
    }

    /**
     * 初始化配置参数
     */
    public void initConfig(){
        // Reads the JSON stored under the key "config". If it is missing or empty, currConfig
        // keeps its current value and the goods index stays empty.
        String configJson = SharedPreferencesHelper.getInstance(getApplicationContext()).getStringValue("config");
        if(!TextUtils.isEmpty(configJson)){
            currConfig = new Gson().fromJson(configJson,Config.class);
            initGoods();
        }
    }

    /**
     * 根据配置初始化商品信息
     */
    private void initGoods() {
        // Integer.parseInt throws NumberFormatException on a non-numeric id, and that exception
        // ends the loop partway through filling the index.
        for (Config.GoodsB goodsB : currConfig.getGoods()) {
           goods.put(Integer.parseInt(goodsB.getId()),goodsB);
        }
    }

    /**
     * 通过id获取商品
     * @param goodId
     * @return
     */
    public Config.GoodsB getGood(int goodId) {

        // Returns null when no goods entry has that numeric id.
        return goods.get(goodId);
    }

    /**
     * Matches by string, not by number. A goods id "012" is found by getGood(12), because it was
     * parsed to 12, but not by getGoodById("12"), because "012" is not equal to "12". A null
     * argument, no match, or an exception during the scan all give null.
     */
    public Config.GoodsB getGoodById(String goodId) {
        if(goodId==null){
            return null;
        }else{
            Config.GoodsB goodsB=null;
            try{
                for(int i = 0;i<goods.size();i++){
                    if(goods.valueAt(i).getId()!=null&&goods.valueAt(i).getId().equals(goodId+"")){
                        return goods.valueAt(i);
                    }
                }
            }catch (Exception e){
                return goodsB;
            }
        }
        return null;
    }

    private Config.CasesB currCasesB;

    /** 信鸽注册、注销失败后已重试的次数，成功时清零 */
    private int registerRetries;
    private int unregisterRetries;

    public Config.CasesB getCurrCasesB() {
        return currCasesB;
    }

    public void setCurrCasesB(Config.CasesB casesB) {
        currCasesB = casesB;
    }

    /**
     * 信鸽注册
     */
    public void registerPush() {
        // Registers only while a user is set, using the uid as a string for the account. A retry
        // that runs after logout therefore does nothing.
        if(getInstance().getCurrUser()!=null){
            XGPushManager.registerPush(getApplicationContext(), getInstance().getCurrUser().getUid() + "", new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                    registerRetries = 0;
                    MLog.log("注册信鸽成功:" + flag);
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                    // Retries after 3 s, at most 3 times; then gives up until the next registerPush.
                    if (registerRetries++ < 3) {
                        // The handler is bound to the main looper, so the retry runs on the main
                        // thread whatever thread delivered the failure.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                registerPush();
                            }
                        }, 3000);
                    } else {
                        // Resetting the counter lets a later registerPush call get its full set of
                        // three retries again.
                        registerRetries = 0;
                    }
                    MLog.log("注册信鸽失败：" + errCode + "  " + msg);
                }
            });
        }

    }

    /**
     * 注销信鸽推送
     */
    public void unRegisterPush(){
        // Unlike registerPush, this does not check for a current user before calling.
        XGPushManager.unregisterPush(getApplicationContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                unregisterRetries = 0;
                MLog.log("注销信鸽成功："+flag);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                // Like registerPush, this retries after 3 s, at most 3 times.
                if (unregisterRetries++ < 3) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            unRegisterPush();
                        }
                    }, 3000);
                } else {
                    unregisterRetries = 0;
                }
                MLog.log("注销信鸽失败："+errCode);
            }
        });
    }

    /**
     * 通知所有activity有消息了
     */
    public void notifyMessage() {
        // Every activity on the stack must implement NotificationListener, otherwise the cast
        // throws ClassCastException and the activities after it are not notified.
        Stack<Activity> activities = XAppManager.getActivityStack();
        if(activities!=null){
            for (Activity activity : activities) {
                NotificationListener notificationListener= (NotificationListener) activity;
                notificationListener.notifyMessage();
            }
        }
    }
}
