/*
 * Small helpers around the signed-in user that read two separate sources of identity: the uid
 * saved in shared preferences and the user object held by the application singleton. checkUser
 * looks only at the stored uid, while checkUserToLogin and getLoginUser look only at the in-memory
 * user, so the two can disagree. A web-state wipe and a normaliser for the home configuration's
 * article lists sit alongside.
 */
package com.sytefen.i28days.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.garlanix.xmai_fast_lib.utils.SharedPreferencesHelper;
import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.activity.LoginActivity;
import com.sytefen.i28days.bean.HomeConfig;
import com.sytefen.i28days.bean.User;

import java.util.ArrayList;

/**
 * 登录用户相关的小工具
 */
public class CommonUtils {

    /**
     * 本地是否存有登录过的 uid（退出登录时写 0）
     */
    public static boolean checkUser() {
        return getUid(MyApplication.getInstance()) != 0;
    }

    /**
     * 有当前用户返回 true；否则打开登录页并返回 false
     */
    public static boolean checkUserToLogin(Context context) {
        if (MyApplication.getInstance().getCurrUser() != null) {
            return true;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a non-activity context, such as the application, needs
        // NEW_TASK, or the platform refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }

    /**
     * 本地存的 uid，没有时为 0
     */
    public static Long getUid(Context context) {
        return SharedPreferencesHelper.getInstance(context).getLongValue("uid");
    }

    /**
     * 当前登录用户的 uid
     */
    public static Long getLoginUser() {
        User user = MyApplication.getInstance().getCurrUser();
        return user == null ? null : user.getUid();
    }

    /**
     * 实际操作的用户的 uid：即当前登录用户
     */
    public static Long getTrueUser() {
        return getLoginUser();
    }

    /**
     * 换用户后清掉网页缓存和 cookie，免得网页还带着上一个用户
     */
    public static void clearWebviewCache(Context context) {
        // A throwaway WebView exists only to reach clearCache(true), which also removes disk files
        // and clears the app-wide web cache, not just this view's.
        new WebView(context).clearCache(true);
        CookieManager.getInstance().removeAllCookies(null);
        // flush writes the cookie removal to storage at once instead of waiting for the next
        // automatic sync.
        CookieManager.getInstance().flush();
    }

    /**
     * 配置干货分组：各模块的文章列表至少是空列表，界面可直接取 size
     */
    public static void checkConfigGroup(HomeConfig config) {
        if (config == null || config.getModules() == null) {
            return;
        }
        for (HomeConfig.ModulesB module : config.getModules()) {
            if (module.getArticles() == null) {
                module.setArticles(new ArrayList<HomeConfig.ModulesB.ArticlesB>());
            }
        }
    }
}
