/*
 * Robolectric tests of the login screen against Backend. They cover required-field toasts, the SMS
 * code flow, WeChat login that links to an account through phone login, the agreement web page's
 * two back buttons, the register screen, and the toast shown without a network or server. Each
 * test starts from a reset backend, and the WeChat account set by one test is cleared after it.
 */
package com.sytefen.i28days.account;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garlanix.xmai_fast_lib.utils.SharedPreferencesHelper;
import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.activity.LoginActivity;
import com.sytefen.i28days.activity.MemberOrderActivity;
import com.sytefen.i28days.activity.RegisterActivity;
import com.sytefen.i28days.activity.WebViewActivity;
import com.sytefen.i28days.db.XDBManager;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import server.Backend;

import static com.sytefen.i28days.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-3: phone + SMS login, WeChat login and linking, the agreement and register screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void setUp() {
        // Resets Backend data before each test, so fixed uids such as 1001 hold in every test.
        startServer();
    }

    @After
    public void tearDown() {
        // Clears the WeChat account so a later test starts with no WeChat client, which the
        // no-client toast check relies on.
        UMShareAPI.setWeixinAccount(null);
    }

    /**
     * Only sets the text; it does not run the looper.
     */
    private static void type(LoginActivity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    @Test
    public void phoneLoginRefusesEmptyAndWrongCodesThenLogsIn() {
        LoginActivity login = open(LoginActivity.class, null);
        // The checks come in order: the phone is checked first, then the code, with both fields
        // empty at the start.
        click(login.findViewById(R.id.bt_login));
        assertEquals(login.getString(R.string.phone_is_null), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13800000001");
        click(login.findViewById(R.id.bt_login));
        assertEquals(login.getString(R.string.input_verify_code), ShadowToast.getTextOfLatestToast());

        String label = text(login, R.id.tv_get_code);
        click(login.findViewById(R.id.tv_get_code));
        // Requesting a code is asynchronous, so the test waits for the button label to change.
        waitFor(() -> !text(login, R.id.tv_get_code).equals(label));
        assertFalse(login.findViewById(R.id.tv_get_code).isEnabled());
        // The button is disabled during a countdown whose label shows 60.
        assertTrue(text(login, R.id.tv_get_code).contains("60"));

        // The code is picked to differ from the real one: if the real code is 000000, 111111 is
        // typed instead.
        type(login, R.id.et_code, "000000".equals(Backend.lastCode("13800000001")) ? "111111" : "000000");
        click(login.findViewById(R.id.bt_login));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(MyApplication.getInstance().getCurrUser());

        type(login, R.id.et_code, Backend.lastCode("13800000001"));
        click(login.findViewById(R.id.bt_login));
        waitFor(() -> MyApplication.getInstance().getCurrUser() != null);
        // A successful login stores uid 1001 in shared preferences and saves the user to the
        // database.
        assertEquals(1001L, (long) SharedPreferencesHelper.getInstance(login).getLongValue("uid"));
        assertEquals("李小美", XDBManager.getUserDao().load(1001L).getRealname());
        // Runs pending main-looper work before the push account is checked.
        idle();
        assertEquals("1001", XGPushManager.getRegisteredAccount());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wechatLoginLinksOnPhoneLoginThenLogsInAtOnce() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login.findViewById(R.id.iv_wechat));
        // No WeChat account is set yet, so the no-client toast appears.
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());

        Map<String, String> wx = new HashMap<>();
        wx.put("openid", "wx-open-1");
        wx.put("unionid", "wx-union-1");
        wx.put("nickname", "小美微信");
        // This is the account the WeChat login hands back on the next press.
        UMShareAPI.setWeixinAccount(wx);
        click(login.findViewById(R.id.iv_wechat));
        // An openid with no linked account shows the WeChat panel with the nickname and logs no
        // one in.
        waitFor(() -> login.findViewById(R.id.ll_wechat).getVisibility() == View.VISIBLE);
        assertEquals("小美微信", text(login, R.id.tv_nick_name));
        assertNull(MyApplication.getInstance().getCurrUser());

        type(login, R.id.et_phone, "13800000002");
        click(login.findViewById(R.id.tv_get_code));
        waitFor(() -> Backend.lastCode("13800000002") != null);
        type(login, R.id.et_code, Backend.lastCode("13800000002"));
        // A phone login while the panel is shown links the WeChat account to the phone's account,
        // uid 1002.
        click(login.findViewById(R.id.bt_login));
        waitFor(() -> MyApplication.getInstance().getCurrUser() != null);
        assertEquals(1002L, (long) MyApplication.getInstance().getCurrUser().getUid());

        // 下次用同一微信登录：已绑定，直接登录
        MyApplication.getInstance().setCurrUser(null);
        // A fresh login screen with no current user. The WeChat press now logs straight in as
        // 1002.
        LoginActivity again = open(LoginActivity.class, null);
        click(again.findViewById(R.id.iv_wechat));
        waitFor(() -> MyApplication.getInstance().getCurrUser() != null);
        assertEquals(1002L, (long) MyApplication.getInstance().getCurrUser().getUid());
        assertTrue(again.isFinishing());
    }

    @Test
    public void agreementOpensWebPageAndRegisterOpensItsScreen() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login.findViewById(R.id.tv_xieyi));
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity page = open(WebViewActivity.class, web);
        android.webkit.WebView wv = page.findViewById(R.id.wv_content);
        assertEquals("http://info.example/agreement.html", shadowOf(wv).getLastLoadedUrl());
        // Pretends the page opened another page, so the bar's left button goes back in the web
        // history instead of closing.
        shadowOf(wv).setCanGoBack(true); // 页面里又点开了一页
        click(page.findViewById(R.id.tvBaseBarLeft));
        assertEquals(1, shadowOf(wv).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(wv).setCanGoBack(false);
        // With no history left, the same button ends the screen.
        click(page.findViewById(R.id.tvBaseBarLeft));
        assertTrue(page.isFinishing());
        WebViewActivity other = open(WebViewActivity.class, web); // 关闭：有历史也直接结束
        shadowOf((android.webkit.WebView) other.findViewById(R.id.wv_content)).setCanGoBack(true);
        click(other.findViewById(R.id.tvBaseBarLeft2));
        assertTrue(other.isFinishing());

        // The members screen is opened only after a login.
        login("13700000001");
        MemberOrderActivity members = open(MemberOrderActivity.class, null);
        click(members.findViewById(R.id.tvBaseBarRight));
        Intent reg = nextStarted();
        assertEquals(RegisterActivity.class.getName(), reg.getComponent().getClassName());
        RegisterActivity register = open(RegisterActivity.class, reg);
        assertEquals("注册", text(register, R.id.tvBaseBarTitle));
        click(register.findViewById(R.id.tvBaseBarLeft)); // 标题栏的返回结束本界面
        assertTrue(register.isFinishing());
    }

    @Test
    public void withoutNetworkOrServerTheToastSaysSo() {
        LoginActivity login = open(LoginActivity.class, null);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) login.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the request is refused before it reaches Backend, so no code
        // exists.
        shadowOf(cm).setActiveNetworkInfo(null);
        type(login, R.id.et_phone, "13800000001");
        click(login.findViewById(R.id.tv_get_code));
        waitFor(() -> login.getString(R.string.net_unable).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Backend.lastCode("13800000001"));

        // 有网络但连不上服务器：同样的提示
        shadowOf(cm).setActiveNetworkInfo(network);
        // Clears the earlier toast so the wait below needs a new one.
        ShadowToast.reset();
        Backend.stop();
        try {
            // Enabled by hand so the second press goes through whatever state the first attempt
            // left the button in.
            login.findViewById(R.id.tv_get_code).setEnabled(true);
            click(login.findViewById(R.id.tv_get_code));
            waitFor(() -> login.getString(R.string.net_unable).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restarted in finally so later tests find the backend running even if the wait times
            // out.
            Backend.start();
        }
    }
}
