/*
 * Drives the message list screen against the local backend. The first test pages through the list,
 * filters it to unread, opens the top message and checks that its unread dot is gone once the list
 * comes back. The second stops the backend after page 1 and checks that the failed page 2 shows a
 * network toast and hides the footer's spinner. setUp starts the server, logs in and loads the
 * config before each test. Both tests read rows through the three helpers at the bottom, which
 * look at attached child views rather than adapter positions.
 */
package com.sytefen.i28days.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sytefen.i28days.Constant;
import com.sytefen.i28days.R;
import com.sytefen.i28days.activity.MessageActivity;
import com.sytefen.i28days.activity.MessageDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

import static com.sytefen.i28days.TestSupport.*;
import static org.junit.Assert.assertEquals;

/**
 * Job 7: the message list (pages, unread dots, filter drawer), a message's detail and its read mark.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MessageTest {

    @Before
    public void setUp() {
        startServer();
        login("13800000005"); // 周婷: eight messages of her own and three for everyone
        Jobs.loadConfig();
    }

    @Test
    public void pagesFilterAndReadingOneClearsItsDot() {
        ActivityController<MessageActivity> list = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity a = list.get();
        RecyclerView rv = a.findViewById(R.id.message_rv);
        waitFor(() -> count(a) == 11); // page 1: ten rows and the loading footer
        assertEquals("周期提醒", title(rv, 0)); // newest first
        assertEquals(View.VISIBLE, dot(rv, 0));
        rv.scrollTo(0, 100000); // the footer comes into view and asks for page 2
        // Twelve is eleven messages plus the footer. Eight are her own and three are for everyone,
        // so page 2 adds exactly one row after the ten of page 1.
        waitFor(() -> count(a) == 12);
        assertEquals("欢迎使用28天", title(rv, 10));
        assertEquals(View.INVISIBLE, dot(rv, 7)); // 护理预约成功, already read

        // filter: 阅读状态 → 未读
        click(a.findViewById(R.id.tv_message_right));
        ListView filters = a.findViewById(R.id.lv_fliter);
        // Child 1 of the filter list is the read-state group, and chip index 2 inside its
        // container is the unread choice. These indexes follow the order of the drawer's rows and
        // chips.
        ViewGroup states = filters.getChildAt(1).findViewById(R.id.container);
        click(states.getChildAt(2));
        click(a.findViewById(R.id.filter_bottom_btn));
        waitFor(() -> count(a) == 11 && "欢迎使用28天".equals(title(rv, 9))); // ten unread and the footer

        // Row 0 is the newest message, so the detail shown next must be its title, content and
        // time.
        click(rv.getChildAt(0));
        MessageDetailActivity d = open(MessageDetailActivity.class, nextStarted());
        waitFor(() -> "周期提醒".contentEquals(((TextView) d.findViewById(R.id.message_detail_title_tv)).getText()));
        assertEquals("距上次护理已满28天，建议预约下一次。", ((TextView) d.findViewById(R.id.message_detail_content_tv)).getText().toString());
        assertEquals("2024-04-26 17:53", ((TextView) d.findViewById(R.id.message_detail_date_tv)).getText().toString());
        // The read mark is only checked after this static flag turns true. This means the server
        // has answered before the list is paused and resumed.
        waitFor(() -> Constant.isReadMessage);
        d.finish();
        // Pausing and resuming the list, as returning from the detail does, is when its rows are
        // read again. That is why dot 0 is checked only after this and an idle.
        list.pause().resume();
        idle();
        assertEquals(View.INVISIBLE, dot(rv, 0));
    }

    @Test
    public void aFailedPageEndsTheFooterLoading() {
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.message_rv);
        waitFor(() -> count(a) == 11);
        // The backend is stopped only after page 1 has arrived, so only the page-2 request fails.
        Backend.stop();
        try {
            rv.scrollTo(0, 100000); // the footer asks for page 2, which cannot come
            waitFor(() -> a.getString(R.string.net_unable).equals(ShadowToast.getTextOfLatestToast()));
            // Index 10 is the footer, which comes after the ten rows of page 1; its spinner must
            // end up GONE rather than keep turning.
            waitFor(() -> rv.getChildAt(10).findViewById(R.id.loading_view).getVisibility() == View.GONE);
        } finally {
            // The backend is restarted in finally so a failed assertion cannot leave it down for
            // the next test.
            Backend.start();
        }
    }

    private static int count(MessageActivity a) {
        // Returns 0 until the adapter exists, so waitFor can poll from the moment the activity is
        // set up without a null error.
        return a.viewDelegate.messageAdapter == null ? 0 : a.viewDelegate.messageAdapter.getItemCount();
    }

    private static String title(RecyclerView rv, int i) {
        // Takes the i-th attached child, not adapter position i. The checks hold only while that
        // row is laid out.
        return ((TextView) rv.getChildAt(i).findViewById(R.id.message_title_tv)).getText().toString();
    }

    private static int dot(RecyclerView rv, int i) {
        return rv.getChildAt(i).findViewById(R.id.read_point_iv).getVisibility();
    }
}
