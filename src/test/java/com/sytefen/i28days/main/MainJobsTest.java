/*
 * Drives the splash and intro flow, the home list and the main tabs of `MainActivity` under
 * Robolectric, against a backend started before each test. TestSupport helpers (open, click, idle,
 * waitFor, nextStarted, login, confirmDialog, text) are combined with local ones. `row` inflates
 * an adapter row off screen, `pull` fakes a swipe-down gesture, and `refreshing` reads the private
 * refresh flag of `SwipeRefreshLayout`. Timed behaviour, such as the splash delay, banner paging,
 * push retries and the config retry, is driven by moving the main looper's clock with `idleFor`.
 * The test that stops the backend restarts it in a finally block.
 */
package com.sytefen.i28days.main;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garlanix.xmai_fast_lib.utils.SharedPreferencesHelper;
import com.google.gson.Gson;
import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.activity.AdvertActivity;
import com.sytefen.i28days.activity.CheckAccountActivity;
import com.sytefen.i28days.activity.EditUserInfoActivity;
import com.sytefen.i28days.activity.LoginActivity;
import com.sytefen.i28days.activity.MainActivity;
import com.sytefen.i28days.activity.OrderDetailActivity;
import com.sytefen.i28days.activity.PayDetailActivity;
import com.sytefen.i28days.activity.SettingActivity;
import com.sytefen.i28days.activity.SignActivity;
import com.sytefen.i28days.activity.SplashActivity;
import com.sytefen.i28days.activity.WebViewActivity;
import com.sytefen.i28days.adapter.OrderFliterAdapter;
import com.sytefen.i28days.bean.Config;
import com.sytefen.i28days.bean.HomeConfig;
import com.sytefen.i28days.bean.User;
import com.sytefen.i28days.db.XDBManager;
import com.sytefen.i28days.delegate.MainDelegate;
import com.sytefen.i28days.fragment.ComsumeFragment;
import com.sytefen.i28days.fragment.MeFragment;
import com.sytefen.i28days.http.DaysApi;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.Backend;

import static com.sytefen.i28days.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start, home page and the main tabs, run against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    @Before
    public void setUp() {
        startServer();
    }

    @Test
    public void firstStartShowsIntroThenHomeLaterStartsGoHome() {
        SplashActivity splash = open(SplashActivity.class, null);
        assertEquals(splash.getString(R.string.app_name), ((TextView) splash.viewDelegate.getRootView()).getText().toString());
        // After 1400 ms nothing has started; `afterSplash` adds 1600 ms more, so the next screen
        // appears after 1.4 s and by 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(nextStarted());
        // On a first start the splash leads to the intro pager, not to the home page.
        Intent next = afterSplash();
        assertStarted(AdvertActivity.class, next);
        assertTrue(splash.isFinishing());

        AdvertActivity advert = open(AdvertActivity.class, next);
        ViewPager pager = advert.viewDelegate.viewPager;
        // A tap on the first intro page starts nothing; only the last page, index 3, moves on.
        click(pager.getChildAt(0));
        assertNull(nextStarted());
        // Each of pages 1 to 3 must check the dot at the same index in `rg_navigation`.
        for (int i = 1; i < 4; i++) {
            pager.setCurrentItem(i);
            idle();
            assertTrue(((RadioButton) ((ViewGroup) advert.findViewById(R.id.rg_navigation)).getChildAt(i)).isChecked());
        }
        click(pager.getChildAt(3));
        next = nextStarted();
        assertStarted(MainActivity.class, next);
        assertTrue(advert.isFinishing());
        MainDelegate main = open(MainActivity.class, next).viewDelegate;
        assertTrue(main.rb_main.isChecked());
        assertTrue(main.mainPageFragment.viewDelegate.getRootView().isShown());

        // The intro was passed earlier in this test, so a second splash goes straight to
        // `MainActivity`.
        open(SplashActivity.class, null);
        assertStarted(MainActivity.class, afterSplash());
    }

    @Test
    public void homePageDrawsModulesRefreshesAndOpensArticles() {
        login("13800000001");
        MainActivity main = open(MainActivity.class, null);
        final ListView lv = main.viewDelegate.mainPageFragment.viewDelegate.lvContent;
        // Row 10 is the last row, so its store name showing means the whole module list has
        // arrived.
        waitFor(() -> lv.getAdapter() != null && "28天养护·中山路店".equals(text(row(lv, 10), R.id.tv_bName)));
        // Each entry is a view that must be visible in the row at that index. The two zeros are
        // skipped because the loop starts at 2, and rows 7 and 8 both hold `gv_projects`.
        int[] marks = {0, 0, R.id.myViewPager, R.id.gv_nav, R.id.gv_functions, R.id.gv_cases, R.id.lv_news,
                R.id.gv_projects, R.id.gv_projects, R.id.vp_ad, R.id.rl_location};
        assertEquals(marks.length, lv.getAdapter().getCount());
        for (int i = 2; i < marks.length; i++) {
            assertEquals(View.VISIBLE, row(lv, i).findViewById(marks[i]).getVisibility());
        }
        assertEquals("资讯", text(row(lv, 6), R.id.tv_name));
        assertEquals(3, ((ListView) row(lv, 6).findViewById(R.id.lv_news)).getAdapter().getCount());
        View projects = row(lv, 7); // 项目行划走又回来，同一行视图再绑一次：间隔条仍只一条
        // Passing the row's own view back as convertView makes the adapter bind the same view a
        // second time.
        lv.getAdapter().getView(7, projects, lv);
        assertEquals(1, ((RecyclerView) projects.findViewById(R.id.gv_projects)).getItemDecorationCount());
        // The logo background is set only after its image loads, so this waits for it.
        waitFor(() -> main.findViewById(R.id.iv_logo).getBackground() != null);
        // 横幅每 5 秒翻一页，重画多次也不叠加
        ViewPager banner = (ViewPager) lv.getChildAt(2).findViewById(R.id.viewPager);
        int page = banner.getCurrentItem();
        // One 5000 ms step moves the banner exactly one page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(page + 1, banner.getCurrentItem());
        RadioGroup dots = (RadioGroup) lv.getChildAt(2).findViewById(R.id.rg_navigation);
        // The checked dot is at index page, one behind the pager's new position of page + 1.
        assertTrue(((RadioButton) dots.getChildAt(page)).isChecked());
        lv.setSelection(10); // 列表划下去时不翻，又回来后仍只翻一页
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(page + 1, banner.getCurrentItem());
        lv.setSelection(0);
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(page + 2, banner.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000)); // 三张翻完回到真的第一张
        // Three slides in all: two pages go to page + 1 and page + 2, and the third step wraps to
        // index 1.
        assertEquals(1, banner.getCurrentItem());

        AdapterView<?> nav = (AdapterView<?>) row(lv, 3).findViewById(R.id.gv_nav);
        // The second nav item opens the projects page in `WebViewActivity`.
        nav.performItemClick(null, 1, 1);
        assertUrl("http://m.28days.example/projects", nextStarted());
        // "More" on the news row opens the news list URL.
        click(row(lv, 6).findViewById(R.id.rl_more));
        assertUrl("http://m.28days.example/news", nextStarted());

        // With the store table emptied, store 1001 reappearing after the pull shows that a refresh
        // saves the store again.
        XDBManager.getBusinessDao().deleteAll();
        pull(main.viewDelegate.mainPageFragment.viewDelegate.slRefresh);
        waitFor(() -> XDBManager.getBusinessDao().load(1001L) != null);

        // 下次启动：主线程还没处理任何应答时，存下的首页已经画出
        MainActivity again = Robolectric.buildActivity(MainActivity.class).create().start().get();
        // Only `create()` and `start()` have run and no looper task has run, so the full row count
        // must come from the saved home data.
        assertEquals(marks.length, again.viewDelegate.mainPageFragment.viewDelegate.lvContent.getAdapter().getCount());
    }

    @Test
    public void tabsAskForLoginAndFollowTheTabbar() {
        MainActivity main = open(MainActivity.class, null);
        // The tab labels come from the server's config, so this waits until they are drawn.
        waitFor(() -> "消费记录".equals(text(main.getWindow().getDecorView(), R.id.rb_comsume)));
        assertEquals("个人中心", text(main.getWindow().getDecorView(), R.id.rb_me));
        // Without a login, each of these four tabs starts `LoginActivity` and leaves the home tab
        // checked.
        for (int id : new int[]{R.id.rb_comsume, R.id.rb_nurse, R.id.rb_order, R.id.rb_me}) {
            click(main.findViewById(id));
            assertStarted(LoginActivity.class, nextStarted());
            assertTrue(main.viewDelegate.rb_main.isChecked());
        }

        login("13800000002");
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance(main);
        // The saved home config is edited in prefs. Module 1's article 1 gets a new URL, which the
        // nurse tab in a new activity must then open.
        HomeConfig saved = new Gson().fromJson(prefs.getStringValue("home_config"), HomeConfig.class);
        saved.getModules().get(1).getArticles().get(1).setUrl("http://m.28days.example/nurse");
        prefs.putStringValue("home_config", new Gson().toJson(saved));
        MainActivity later = open(MainActivity.class, null);
        click(later.findViewById(R.id.rb_nurse));
        assertUrl("http://m.28days.example/nurse", nextStarted());
    }

    @Test
    public void consumeTabPagesAndFilters() {
        // After this user's first page of 10 orders, scrolling to the bottom loads an 11th order.
        MainActivity main = consumeTab("13800000016");
        ComsumeFragment consume = main.viewDelegate.comsumeFragment;
        RecyclerView rv = (RecyclerView) consume.viewDelegate.getRootView().findViewById(R.id.order_rv);
        waitFor(() -> consume.viewDelegate.filterOrder.size() == 10);
        rv.scrollTo(0, 100000);
        waitFor(() -> consume.viewDelegate.filterOrder.size() == 11);
        rv.scrollTo(0, 100000);
        idle();
        // Child 11 follows the 11 orders; its `tv_complete` view being visible marks the end of
        // the list.
        assertEquals(View.VISIBLE, rv.getChildAt(11).findViewById(R.id.tv_complete).getVisibility());

        click(consume.viewDelegate.getRootView().findViewById(R.id.filter_tv));
        // The filter button opens the right-hand drawer holding the filter groups.
        assertTrue(main.viewDelegate.drawerLayout.isDrawerOpen(Gravity.RIGHT));
        ListView groups = (ListView) main.findViewById(R.id.lv_fliter);
        assertEquals(2, groups.getAdapter().getCount());
        assertEquals("订单状态", text(row(groups, 0), R.id.fliter_tv));
        // 日期组只有组名：复用标签组的行视图时不留旧标签
        List<Config.OrderB.OrderSelectB> withDate = new ArrayList<>(MyApplication.getInstance().getCurrConfig().getOrder().getOrderSelect());
        withDate.add(new Gson().fromJson("{\"name\":\"下单日期\",\"type\":\"date\"}", Config.OrderB.OrderSelectB.class));
        OrderFliterAdapter dated = new OrderFliterAdapter(withDate);
        View recycled = dated.getView(0, null, groups);
        // Position 2 is the added date group, bound into the view first inflated for tag group 0.
        dated.getView(2, recycled, groups);
        assertEquals(0, ((ViewGroup) recycled.findViewById(R.id.container)).getChildCount());
        // Picks the sixth tag of the order-status group; confirming it below leaves six orders,
        // each 已收货.
        click(((ViewGroup) row(groups, 0).findViewById(R.id.container)).getChildAt(5));
        click(main.findViewById(R.id.filter_bottom_btn));
        assertFalse(main.viewDelegate.drawerLayout.isDrawerOpen(Gravity.RIGHT));
        waitFor(() -> consume.viewDelegate.filterOrder.size() == 6);
        for (int i = 0; i < 6; i++) {
            assertEquals("已收货", text(rv.getChildAt(i), R.id.order_state_tv));
        }
    }

    @Test
    public void consumeTabOrderActions() {
        MainActivity main = consumeTab("13800000001");
        ComsumeFragment consume = main.viewDelegate.comsumeFragment;
        RecyclerView rv = (RecyclerView) consume.viewDelegate.getRootView().findViewById(R.id.order_rv);
        waitFor(() -> consume.viewDelegate.filterOrder.size() == 3);
        // 顺序：订单 3 待付款、2 已发货、1 已付款
        click(rv.getChildAt(2).findViewById(R.id.order_btn1));
        Intent pay = waitStarted(PayDetailActivity.class);
        assertEquals("1", pay.getStringExtra("id"));
        // A tap on a whole row opens that order's detail with `orderId` "3".
        click(rv.getChildAt(0));
        assertEquals("3", nextStarted().getStringExtra("orderId"));

        // The first button on order 3 cancels it and the second button on order 2 confirms
        // receipt; each needs its dialog confirmed.
        click(rv.getChildAt(0).findViewById(R.id.order_btn1));
        confirmDialog();
        click(rv.getChildAt(1).findViewById(R.id.order_btn2));
        confirmDialog();
        waitFor(() -> "已取消".equals(text(rv.getChildAt(0), R.id.order_state_tv))
                && "已收货".equals(text(rv.getChildAt(1), R.id.order_state_tv)));
        // The states survive a refresh from the server, so both changes were saved by the backend
        // and not only in the list.
        pull(consume.viewDelegate.slRefresh);
        waitFor(() -> !refreshing(consume.viewDelegate.slRefresh));
        assertEquals("已取消", text(rv.getChildAt(0), R.id.order_state_tv));
        assertEquals("已收货", text(rv.getChildAt(1), R.id.order_state_tv));
        // Once order 2 is received, its second button opens `OrderDetailActivity` instead.
        click(rv.getChildAt(1).findViewById(R.id.order_btn2));
        assertStarted(OrderDetailActivity.class, nextStarted());
    }

    @Test
    public void consumeTabStopsRefreshingAndKeepsOrdersWhenServerIsUnreachable() {
        MainActivity main = consumeTab("13800000001");
        ComsumeFragment consume = main.viewDelegate.comsumeFragment;
        RecyclerView rv = (RecyclerView) consume.viewDelegate.getRootView().findViewById(R.id.order_rv);
        waitFor(() -> consume.viewDelegate.filterOrder.size() == 3);
        // The toast count is reset so the counts below start from zero.
        ShadowToast.reset();
        // `finally` starts the backend again so later tests have a server.
        Backend.stop();
        try {
            pull(consume.viewDelegate.slRefresh);
            // The failed refresh shows one toast and must also stop the spinner.
            waitFor(() -> ShadowToast.shownToastCount() == 1);
            assertFalse(refreshing(consume.viewDelegate.slRefresh));
            click(rv.getChildAt(0).findViewById(R.id.order_btn1)); // cancel order 3
            confirmDialog();
            click(rv.getChildAt(1).findViewById(R.id.order_btn2)); // confirm receipt of order 2
            confirmDialog();
            // The cancel and the receipt confirmation each add a toast, three in total. Both rows
            // keep their old states because nothing reached the server.
            waitFor(() -> ShadowToast.shownToastCount() == 3);
            assertEquals(main.getString(R.string.net_unable), ShadowToast.getTextOfLatestToast());
            assertEquals("待付款", text(rv.getChildAt(0), R.id.order_state_tv));
            assertEquals("已发货", text(rv.getChildAt(1), R.id.order_state_tv));
        } finally {
            Backend.start();
        }
    }

    @Test
    public void meTabShowsUserConfigAndMessages() {
        User user = login("13800000001");
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.rb_me));
        MeFragment me = main.viewDelegate.meFragment;
        View page = me.viewDelegate.getRootView();
        assertEquals(user.getRealname(), text(page, R.id.tv_nick_name));
        assertEquals(user.getGroupName(), text(page, R.id.tv_group_name));
        ListView lv = (ListView) page.findViewById(R.id.lv_content);
        // The message list sits in row 1 and gets its adapter only after the messages load.
        waitFor(() -> lv.getAdapter() != null && ((ListView) row(lv, 1).findViewById(R.id.lv_news)).getAdapter() != null);
        assertEquals(3, lv.getAdapter().getCount());
        ListView messages = (ListView) row(lv, 1).findViewById(R.id.lv_news);
        // The newest of the five messages comes first.
        assertEquals(5, messages.getAdapter().getCount());
        assertEquals("订单已发货", text(row(messages, 0), R.id.tv_title));
        assertEquals(View.VISIBLE, row(lv, 1).findViewById(R.id.rl_more).getVisibility());

        AdapterView<?> nav = (AdapterView<?>) row(lv, 0).findViewById(R.id.gv_nav);
        // Nav item 0 opens `CheckAccountActivity` and item 2 opens the credits page.
        nav.performItemClick(null, 0, 0);
        assertStarted(CheckAccountActivity.class, nextStarted());
        nav.performItemClick(null, 2, 2);
        assertUrl("http://m.28days.example/credits", nextStarted());
        click(page.findViewById(R.id.tvBaseBarLeft));
        assertStarted(SettingActivity.class, nextStarted());
        click(page.findViewById(R.id.tvBaseBarRight));
        assertStarted(SignActivity.class, nextStarted());
        click(page.findViewById(R.id.iv_icon));
        assertStarted(EditUserInfoActivity.class, nextStarted());

        confirmReceipt(main); // 服务器发来一条新消息，下拉后显示
        pull(me.viewDelegate.slRefresh);
        // The new message must come first in the reloaded list once the pull finishes.
        waitFor(() -> "订单已收货".equals(text(row((ListView) row(lv, 1).findViewById(R.id.lv_news), 0), R.id.tv_title)));
        assertFalse(refreshing(me.viewDelegate.slRefresh));
    }

    @Test
    public void nurseTabShows() {
        login("13800000003");
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.rb_nurse));
        assertTrue(main.viewDelegate.nurseFragment.viewDelegate.getRootView().isShown());
        assertFalse(main.viewDelegate.mainPageFragment.viewDelegate.getRootView().isShown());
    }

    @Test
    public void loginRegistersPushAndAPushedMessageReloadsMessages() {
        login("13800000001");
        idle();
        // Logging in registers the user's id, 1001, as the push account.
        assertEquals("1001", XGPushManager.getRegisteredAccount());
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.rb_me));
        ListView lv = (ListView) main.viewDelegate.meFragment.viewDelegate.getRootView().findViewById(R.id.lv_content);
        waitFor(() -> lv.getAdapter() != null && ((ListView) row(lv, 1).findViewById(R.id.lv_news)).getAdapter() != null);
        confirmReceipt(main);
        // A push broadcast aimed at this package alone makes the app reload its messages.
        main.sendBroadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE").setPackage(main.getPackageName()));
        waitFor(() -> "订单已收货".equals(text(row((ListView) row(lv, 1).findViewById(R.id.lv_news), 0), R.id.tv_title)));
    }

    @Test
    public void failedPushCallsAreRetriedAfterADelayAtMostThreeTimes() {
        MyApplication.getInstance().unRegisterPush(); // no account left from another test
        XGPushManager.failNext(4); // offline: the first try and three retries fail
        login("13800000001");
        assertNull(XGPushManager.getRegisteredAccount());
        // A full minute passes with every retry failing, so the account stays unregistered after
        // at most three retries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertNull(XGPushManager.getRegisteredAccount());
        XGPushManager.failNext(1); // the next start registers again: the retry succeeds
        open(MainActivity.class, null);
        // The first try fails at once; the retry within 3 s succeeds.
        assertNull(XGPushManager.getRegisteredAccount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("1001", XGPushManager.getRegisteredAccount());

        XGPushManager.failNext(1); // logout while offline
        SettingActivity setting = open(SettingActivity.class, null);
        // Setting item 2 logs out. Its first unregister fails, so the account stays until the
        // delayed retry clears it.
        shadowOf((ListView) setting.findViewById(R.id.lv_setting)).performItemClick(2);
        idle();
        assertEquals("1001", XGPushManager.getRegisteredAccount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(XGPushManager.getRegisteredAccount());
    }

    @Test
    public void offlineStartAsksForTheConfigAgainLater() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the config request fails at once and no config is stored.
        shadowOf(cm).setActiveNetworkInfo(null);
        open(MainActivity.class, null); // the config request fails at once
        assertNull(MyApplication.getInstance().getCurrConfig());
        shadowOf(cm).setActiveNetworkInfo(network);
        // After the network is back, 3 s of looper time lets the delayed config request run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> MyApplication.getInstance().getCurrConfig() != null);
    }

    /* helpers */

    /** Confirms receipt of 李小美's shipped order 2 at the server, which sends her a message. */
    private static void confirmReceipt(Context c) {
        // A one-element array lets the lambda mark completion.
        boolean[] done = new boolean[1];
        // Only a successful reply sets `done`, so `waitFor` returns after the server has handled
        // the confirmation.
        DaysApi.getInstance().confirmGood("2", c).subscribe(o -> done[0] = true);
        waitFor(() -> done[0]);
    }

    /** Logs the user in and opens the consume tab. */
    private static MainActivity consumeTab(String phone) {
        login(phone);
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.rb_comsume));
        return main;
    }

    private static Intent afterSplash() {
        // With the 1400 ms idled earlier, this reaches 3 s after the splash opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return nextStarted();
    }

    private static View row(ListView lv, int position) {
        // A null convertView gives a newly inflated row that is not attached to the list's window.
        return lv.getAdapter().getView(position, null, lv);
    }

    private static void assertStarted(Class<?> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    private static void assertUrl(String url, Intent intent) {
        assertStarted(WebViewActivity.class, intent);
        assertEquals(url, intent.getStringExtra("url"));
    }

    private static void pull(SwipeRefreshLayout layout) {
        // A touch at x 50 goes down at y 10, moves to 60 and then 610, and lifts at 610, with
        // events 50 ms apart. This 600 px drag must start a refresh, as checked at the end.
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 60, 610, 610};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 50, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        assertTrue(refreshing(layout));
    }

    private static boolean refreshing(SwipeRefreshLayout layout) {
        try {
            // The refresh state is read from the private `mRefreshing` field; a reflection failure
            // becomes an `AssertionError`.
            Field f = SwipeRefreshLayout.class.getDeclaredField("mRefreshing");
            f.setAccessible(true);
            return f.getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
