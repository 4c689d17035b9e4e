/*
 * Robolectric test of the settings screen opened from the Me tab. It checks the rows, then logs
 * out, which clears the current user, the stored uid and the push account; the main screen returns
 * to the home tab once it resumes. It then checks that the Me tab's messages and the consume tab's
 * orders are fetched again for the same user and for a different user. The test calls pause and
 * resume itself to make the main screen react to logins made elsewhere.
 */
package com.sytefen.i28days.account;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlanix.xmai_fast_lib.utils.SharedPreferencesHelper;
import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.activity.MainActivity;
import com.sytefen.i28days.activity.SettingActivity;
import com.sytefen.i28days.fragment.ComsumeFragment;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.sytefen.i28days.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the settings rows, logging out back to the home tab, and the next login's tabs. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void settingsShowRowsAndLogoutReturnsHome() {
        startServer();
        login("13800000001");
        // The controller is kept so pause and resume can be driven after each login and logout.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle();
        click(main.findViewById(R.id.rb_me));
        // Choosing the Me tab unchecks the home tab.
        assertFalse(main.viewDelegate.rb_main.isChecked());
        click(main.viewDelegate.meFragment.viewDelegate.getRootView().findViewById(R.id.tvBaseBarLeft));
        Intent intent = nextStarted();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());

        SettingActivity setting = open(SettingActivity.class, intent);
        ListView rows = setting.findViewById(R.id.lv_setting);
        shadowOf(rows).populateItems();
        // Three rows; row 2 is logout.
        assertEquals(3, rows.getChildCount());
        assertEquals("清除缓存", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_label)).getText().toString());
        assertEquals("退出登录", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_label)).getText().toString());

        shadowOf(rows).performItemClick(2);
        idle();
        assertTrue(setting.isFinishing());
        assertNull(MyApplication.getInstance().getCurrUser());
        // Logout writes 0 as the stored uid.
        assertEquals(0L, (long) SharedPreferencesHelper.getInstance(setting).getLongValue("uid"));
        assertNull(XGPushManager.getRegisteredAccount());
        // The main screen switches to the home tab only when it resumes.
        controller.pause().resume();
        idle();
        assertTrue(main.viewDelegate.rb_main.isChecked());
        assertFalse(main.viewDelegate.meFragment.viewDelegate.getRootView().isShown());
        assertTrue(main.viewDelegate.mainPageFragment.viewDelegate.getRootView().isShown());

        // 同一用户再登录：我的消息重新取来
        login("13800000001");
        controller.pause().resume();
        click(main.findViewById(R.id.rb_me));
        ListView lv = (ListView) main.viewDelegate.meFragment.viewDelegate.getRootView().findViewById(R.id.lv_content);
        // User 1001 has five messages.
        waitFor(() -> messages(lv) == 5);

        // 换一个用户：消费记录和我的消息都是新用户的
        click(main.viewDelegate.meFragment.viewDelegate.getRootView().findViewById(R.id.tvBaseBarLeft));
        setting = open(SettingActivity.class, nextStarted());
        // Logs out again from a second settings screen before logging in as the other user.
        shadowOf((ListView) setting.findViewById(R.id.lv_setting)).performItemClick(2);
        controller.pause().resume();
        login("13800000002");
        controller.pause().resume();
        click(main.findViewById(R.id.rb_comsume));
        ComsumeFragment consume = main.viewDelegate.comsumeFragment;
        // The second user has one order; opening it starts a screen with orderId 4.
        waitFor(() -> consume.viewDelegate.filterOrder.size() == 1);
        click(((RecyclerView) consume.viewDelegate.getRootView().findViewById(R.id.order_rv)).getChildAt(0));
        assertEquals("4", nextStarted().getStringExtra("orderId"));
        click(main.findViewById(R.id.rb_me));
        // The message list is fetched again for the new user, who has three messages.
        waitFor(() -> messages(lv) == 3);
    }

    /** How many messages the Me tab's 我的消息 shows. */
    private static int messages(ListView lv) {
        // Builds row 1 of the Me list and reads the message list inside it. It returns -1 while
        // that list has no adapter, so waitFor keeps polling.
        ListView news = (ListView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.lv_news);
        return news.getAdapter() == null ? -1 : news.getAdapter().getCount();
    }
}
