package com.sytefen.i28days.account;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.garlanix.xmai_fast_lib.utils.SharedPreferencesHelper;
import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.activity.MainActivity;
import com.sytefen.i28days.activity.SettingActivity;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.sytefen.i28days.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the settings rows, and logging out back to the home tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void settingsShowRowsAndLogoutReturnsHome() {
        startServer();
        login("13800000001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle();
        click(main.findViewById(R.id.rb_me));
        assertFalse(main.viewDelegate.rb_main.isChecked());
        click(main.viewDelegate.meFragment.viewDelegate.getRootView().findViewById(R.id.tvBaseBarLeft));
        Intent intent = nextStarted();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());

        SettingActivity setting = open(SettingActivity.class, intent);
        ListView rows = setting.findViewById(R.id.lv_setting);
        shadowOf(rows).populateItems();
        assertEquals(3, rows.getChildCount());
        assertEquals("清除缓存", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_label)).getText().toString());
        assertEquals("退出登录", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_label)).getText().toString());

        shadowOf(rows).performItemClick(2);
        idle();
        assertTrue(setting.isFinishing());
        assertNull(MyApplication.getInstance().getCurrUser());
        assertEquals(0L, (long) SharedPreferencesHelper.getInstance(setting).getLongValue("uid"));
        assertNull(XGPushManager.getRegisteredAccount());
        controller.pause().resume();
        idle();
        assertTrue(main.viewDelegate.rb_main.isChecked());
        assertFalse(main.viewDelegate.meFragment.viewDelegate.getRootView().isShown());
        assertTrue(main.viewDelegate.mainPageFragment.viewDelegate.getRootView().isShown());
    }
}
