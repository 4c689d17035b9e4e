/*
 * Signs a user in either by phone and verification code or by WeChat authorization, then loads the
 * full user record, stores it and finishes. Both paths follow the same chain. A DaysApi call
 * yields a User whose uid is saved to SharedPreferences under "uid", and getUser then fetches the
 * profile. The success handler puts the saved uid back on that profile, writes it to the local
 * user DAO, makes it the current user, registers push and clears the WebView cache. wechatMap is
 * shared state: WeChat platform info sets it, and a later phone login sends it along. Touches
 * outside the focused EditText also hide the soft keyboard.
 */
package com.sytefen.i28days.activity;

import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.bean.User;
import com.sytefen.i28days.db.XDBManager;
import com.sytefen.i28days.delegate.LoginDelegate;
import com.sytefen.i28days.http.DaysApi;
import com.sytefen.i28days.utils.CommonUtils;
import com.sytefen.i28days.widget.AccountView;
import com.garlanix.xmai_fast_lib.utils.MLog;
import com.garlanix.xmai_fast_lib.utils.SharedPreferencesHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class LoginActivity extends BaseActivity<LoginDelegate> {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.ac_login)
    AccountView acLogin;
    @Bind(R.id.iv_wechat)
    ImageView ivWechat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Null until WeChat platform info arrives. After that, every phone login sends it, so a WeChat
     * account with no linked uid can be completed by phone.
     */
    Map<String, String> wechatMap;

    @OnClick(R.id.bt_login)
    public void login(){
        // Both inputs are trimmed. The phone is checked before the code, and only the first
        // missing one is toasted.
        String phone = etPhone.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            showToast(getString(R.string.phone_is_null));
            return;
        }

        String code = etCode.getText().toString().trim();
        if(TextUtils.isEmpty(code)){
            showToast(getString(R.string.input_verify_code));
            return;
        }

        DaysApi.getInstance().login(phone, code, wechatMap, this).flatMap(new Func1<User, Observable<User>>() {
            @Override
            public Observable<User> call(User user) {
                // The uid is saved before the profile fetch because the success handler reads it
                // back from preferences rather than from the fetched user.
                SharedPreferencesHelper.getInstance(LoginActivity.this).putLongValue("uid", user.getUid());
                return DaysApi.getInstance().getUser(user.getUid(), LoginActivity.this);
            }
        }).subscribe(new Action1<User>() {
            @Override
            public void call(User user) {
                MLog.log("登录成功-->" + user.toString());
                acLogin.cancel();
                Long uid = SharedPreferencesHelper.getInstance(LoginActivity.this).getLongValue("uid");
                // For example, if login returns uid 42, then 42 is saved and set on the User that
                // getUser returns before it is stored.
                user.setUid(uid);
                XDBManager.getUserDao().insertOrReplace(user);
                MyApplication.getInstance().setCurrUser(user);
                MyApplication.getInstance().registerPush();

                CommonUtils.clearWebviewCache(LoginActivity.this);

                finish();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                // Any failure in either step resets the saved uid to 0.
                SharedPreferencesHelper.getInstance(LoginActivity.this).putLongValue("uid", 0L);
            }
        });

    }
    @OnClick(R.id.tvBaseBarLeft)
    public void back(){
        finish();
    }

    @OnClick(R.id.tv_xieyi)
    public void agreement(){
        Bundle bundle = new Bundle();
        // WebViewActivity receives the page under the bundle key "url".
        bundle.putString("url", "http://info.example/agreement.html");
        startActivity(WebViewActivity.class, bundle, false);
    }

    @OnClick(R.id.iv_wechat)
    public void loginWebChat(){
        // Without the WeChat app, only a toast is shown and no authorization starts.
        boolean install = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN);
        if(!install){
            showToast("请安装微信客户端");
            return;
        }
        // Disabled to block repeat taps during authorization. Every onError and onCancel of both
        // listeners, and the inner onComplete, enable it again.
        ivWechat.setEnabled(false);
        UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                MLog.log("第三方登录完成：" + action);
                Set<Map.Entry<String, String>> entries = map.entrySet();
                for(Map.Entry<String, String> entry : entries){
                    MLog.log(entry.getKey());
                }

                // Runs only after the OAuth step completes, to fetch the WeChat profile. The map
                // keys are logged, not the values.
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                        MLog.log("获取用户信息：" + action);
                        Set<Map.Entry<String, String>> entries = map.entrySet();
                        for(Map.Entry<String, String> entry : entries){
                            MLog.log(entry.getKey());
                        }
                        wechatMap = map;
                        DaysApi.getInstance().wechat(wechatMap, LoginActivity.this)
                                .flatMap(new Func1<User, Observable<User>>() {
                                    @Override
                                    public Observable<User> call(User user) {
                                        Observable<User> observable = null;
                                        // A non-null, non-zero uid means the WeChat account maps
                                        // to a user: the uid is saved and the profile is fetched.
                                        // Otherwise the map goes to the delegate's initWechat and
                                        // no profile is fetched.
                                        if(user.getUid() != null && user.getUid() != 0){
                                            SharedPreferencesHelper.getInstance(LoginActivity.this).putLongValue("uid", user.getUid());
                                            return DaysApi.getInstance().getUser(user.getUid(), LoginActivity.this);
                                        }else{
                                            viewDelegate.initWechat(wechatMap);
                                        }
                                        return observable;
                                    }
                                }).subscribe(new Action1<User>() {
                            @Override
                            public void call(User user) {
                                MLog.log("微信登录成功-->" + user.toString());
                                acLogin.cancel();
                                Long uid = SharedPreferencesHelper.getInstance(LoginActivity.this).getLongValue("uid");
                                user.setUid(uid);
                                XDBManager.getUserDao().insertOrReplace(user);
                                MyApplication.getInstance().setCurrUser(user);
                                MyApplication.getInstance().registerPush();

                                CommonUtils.clearWebviewCache(LoginActivity.this);
                                finish();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Any failure hands the map to initWechat and resets the saved uid
                                // to 0.
                                viewDelegate.initWechat(wechatMap);
                                throwable.printStackTrace();
                                SharedPreferencesHelper.getInstance(LoginActivity.this).putLongValue("uid", 0L);
                            }
                        });

                        // Enabled again as soon as the request chain is subscribed, not from its
                        // callbacks.
                        ivWechat.setEnabled(true);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                        showToast("微信出现未知错误");
                        ivWechat.setEnabled(true);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int action) {
                        ivWechat.setEnabled(true);
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                MLog.log("第三方登录失败：" + action);
                throwable.printStackTrace();
                ivWechat.setEnabled(true);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                ivWechat.setEnabled(true);
            }
        });
    }

    //点击屏幕空白隐藏软件键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. The event always goes on to super, so the touch still
        // reaches its target.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            if(isShouldHideInput(v, ev)){
                hideSoftInput(v.getWindowToken());
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * bounds in window coordinates. The bounds are strict. For an EditText at (100,200) sized
     * 300x50, x=250,y=220 counts as inside, while x=100 counts as outside and hides the keyboard.
     */
    private boolean isShouldHideInput(View v, MotionEvent event){
        if(v != null && (v instanceof EditText)){
            int[] location = {0 ,0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom){
                return false;
            }else{
                return true;
            }
        }
        return false;
    }

    private void hideSoftInput(IBinder token){
        // A null token, from a view not attached to a window, skips hiding. HIDE_NOT_ALWAYS leaves
        // a keyboard shown with SHOW_FORCED in place.
        if(token != null){
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        // acLogin.cancel runs here as well as after a successful login.
        super.onDestroy();
        acLogin.cancel();
    }
}
