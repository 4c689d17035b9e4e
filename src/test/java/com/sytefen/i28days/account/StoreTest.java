/*
 * Checks that the logged-in user and the home page's store card come back from shared preferences
 * and the local database once the in-memory copies are gone. `storeCard` reads the store name from
 * the first home-list row that has one. The test opens `MainActivity` once to learn the expected
 * name, then detaches the cached entities and clears the current user. It then rebuilds the
 * activity without running the main looper, so only stored data can fill the card.
 */
package com.sytefen.i28days.account;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.activity.MainActivity;
import com.sytefen.i28days.bean.Business;
import com.sytefen.i28days.bean.User;
import com.sytefen.i28days.db.XDBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.sytefen.i28days.TestSupport.*;
import static org.junit.Assert.*;

/** Job 6 (issue 5): the logged-in user and the home page's store card come back from the local store. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /** The store name that the home list draws on its card, or null. */
    private static String storeCard(MainActivity main) {
        ListView list = main.viewDelegate.mainPageFragment.viewDelegate.lvContent;
        // The null check in the loop condition makes the method return null until the adapter
        // exists, which is what `waitFor` polls on.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a new row, so rows that are not on
            // screen are checked too.
            View item = list.getAdapter().getView(i, null, list);
            TextView name = item.findViewById(R.id.tv_bName);
            if (name != null) return name.getText().toString();
        }
        return null;
    }

    @Test
    public void loginAndStoreCardSurviveRestart() {
        startServer();
        User saved = login("13800000001");
        MainActivity first = open(MainActivity.class, null);
        waitFor(() -> storeCard(first) != null);
        Business store = XDBManager.getBusinessDao().load(1001L);
        assertEquals(store.getBname(), storeCard(first));

        // 重启：内存里的用户和实体都没了，只剩 prefs 和数据库。生命周期里不跑主线程队列，
        // 所以服务器的回答还没到，此刻的门店卡只能来自数据库
        XDBManager.getUserDao().detach(saved);
        // Detaching both entities keeps the restarted activity from reusing these instances;
        // `assertNotSame` below depends on it.
        XDBManager.getBusinessDao().detach(store);
        // With no current user in memory, `MyApplication` has to rebuild one from what was stored
        // at login.
        MyApplication.getInstance().setCurrUser(null);
        // No idle() follows `resume()`, so no server answer has reached the main thread yet.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        User user = MyApplication.getInstance().getCurrUser();
        assertNotSame(saved, user);
        assertEquals(1001L, (long) user.getUid());
        assertEquals("李小美", user.getRealname());
        assertEquals("13800000001", user.getMobile());
        assertEquals(store.getBname(), storeCard(main));
    }
}
