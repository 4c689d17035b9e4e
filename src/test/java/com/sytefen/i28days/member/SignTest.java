/*
 * Exercises the daily sign-in screen against the local backend. The main test runs through the
 * name and points, the rule that signing waits until the top video has played, and the month
 * calendar in the popup. It then checks redeem, the advert tiles and the video screen. Other tests
 * cover a user who has already signed, a redeem tap before the screen's data has come, and a
 * second resume with auto-play, which must release the first media player. ShadowMediaPlayer is
 * told the top video's length before any player for it is made, and assertOpens consumes the
 * started intents one by one in click order.
 */
package com.sytefen.i28days.member;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.VideoView;

import com.sytefen.i28days.R;
import com.sytefen.i28days.activity.SignActivity;
import com.sytefen.i28days.activity.VideoActivity;
import com.sytefen.i28days.activity.WebViewActivity;
import com.sytefen.i28days.bean.SignDate;
import com.sytefen.i28days.http.DaysApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import server.Backend;

import static com.sytefen.i28days.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 8: daily sign-in: style, adverts, signing after the top video has played, the month
 * calendar, redeeming and the advert tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class SignTest {
    /**
     * The source that ShadowMediaPlayer is given a 3000 ms length for. The screen's player must
     * find it already registered when it is created.
     */
    private static final String TOP_VIDEO = "http://m.28days.example/video/sign.mp4";

    @Before
    public void setUp() {
        startServer();
        login("13800000001");
    }

    @Test
    public void signAfterTheVideoThenCalendarRedeemAndTiles() {
        SignActivity a = open(SignActivity.class, null);
        // Both texts must be there first: the points line shows the user has loaded, and the first
        // tile's title shows the adverts have loaded.
        waitFor(() -> "我的积分：0".contentEquals(text(a, R.id.sign_user_detail_tv)) && "新品上市".contentEquals(text(a, R.id.ad_tv1)));
        assertEquals("李小美", text(a, R.id.sign_name_tv));
        assertEquals("0", text(a, R.id.sign_day_tv));

        // the top advert is a video: signing waits until it has played to the end
        click(a.findViewById(R.id.sign_iv2)); // before that, the button only turns the video full screen
        assertEquals(View.VISIBLE, a.findViewById(R.id.ad_land_sv_rlt).getVisibility());
        click(a.findViewById(R.id.ad_land_back_iv));
        // Idling 200 ms lets work posted by the back tap run before the normal advert frame is
        // checked.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ad_bg_rlt).getVisibility());
        // MediaInfo(3000, 0) means a 3000 ms duration and no preparation delay. Registering it
        // before the surface tap lets that player prepare and play at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TOP_VIDEO), new ShadowMediaPlayer.MediaInfo(3000, 0));
        click(a.findViewById(R.id.surfaceView));
        // Four seconds is past the 3000 ms duration, so the player reaches completion. Only then
        // does sign_iv2 sign instead of going full screen.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(4));
        click(a.findViewById(R.id.sign_iv2));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View cal = pop.getContentView();
        assertEquals("本月已签到1天", text(cal, R.id.sign_tip_tv1));
        GridView days = cal.findViewById(R.id.sign_date_gv);
        // Day of month with no leading zero, in GMT+8, so it can be compared with
        // SignDate.getDay(): on the 5th it is "5", not "05".
        SimpleDateFormat day = new SimpleDateFormat("d");
        day.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String today = day.format(new Date());
        boolean todaySigned = false;
        for (int i = 0; i < days.getAdapter().getCount(); i++) {
            SignDate d = (SignDate) days.getAdapter().getItem(i);
            // Every cell is checked: a cell is signed exactly when its day is today, so a sign on
            // any other day fails here.
            assertEquals(d.getDay().equals(today), d.isSign());
            todaySigned |= d.isSign();
        }
        assertTrue(todaySigned);
        // Signing once takes the points from 0 to 10 and the signed-day count from 0 to 1.
        waitFor(() -> "我的积分：10".contentEquals(text(a, R.id.sign_user_detail_tv)));
        assertEquals("1", text(a, R.id.sign_day_tv));
        click(cal.findViewById(R.id.sign_close_iv));

        click(a.findViewById(R.id.sign_iv1)); // redeem
        assertOpens(WebViewActivity.class, "http://m.28days.example/credits");
        click(a.findViewById(R.id.ad_rlt1));
        assertOpens(WebViewActivity.class, "http://m.28days.example/ad/s1");
        click(a.findViewById(R.id.ad_rlt3));
        // assertOpens returns the checked intent, so the video screen is opened with the very
        // intent the tile started.
        VideoActivity v = open(VideoActivity.class, assertOpens(VideoActivity.class, "http://m.28days.example/video/care.mp4"));
        ShadowVideoView video = shadowOf((VideoView) v.findViewById(R.id.vv_video));
        assertEquals("http://m.28days.example/video/care.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Calling the completion listener by hand plays the video to its end; the screen must then
        // finish.
        video.getOnCompletionListener().onCompletion(null); // played to the end: closes
        assertTrue(v.isFinishing());
    }

    @Test
    public void signedTodayOnlyShowsTheCalendar() {
        // Signs uid 1001 through the API before the screen opens, so the screen loads a user who
        // has already signed today.
        DaysApi.getInstance().userSign(1001L, RuntimeEnvironment.getApplication()).subscribe();
        SignActivity a = open(SignActivity.class, null);
        // Waits on the activity's isSign field as well as the points line, so the tap below meets
        // the signed state.
        waitFor(() -> a.isSign && "我的积分：10".contentEquals(text(a, R.id.sign_user_detail_tv)));
        assertEquals("1", text(a, R.id.sign_day_tv));
        click(a.findViewById(R.id.sign_iv2));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertEquals("累计积分10", text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.sign_tip_tv2));
        // A null latest toast means no toast at all was shown, so the tap did not try to sign a
        // second time.
        assertNull(ShadowToast.getTextOfLatestToast()); // no second signing refused
    }

    @Test
    public void redeemBeforeTheStyleHasComeDoesNothing() {
        // With the backend down the screen's data never arrives, so the redeem tap has nothing to
        // open and must start no screen.
        Backend.stop();
        try {
            SignActivity a = open(SignActivity.class, null);
            click(a.findViewById(R.id.sign_iv1));
            assertNull(nextStarted());
        } finally {
            Backend.start();
        }
    }

    @Test
    public void resumingAnAutoPlayVideoReleasesTheOldPlayer() {
        List<MediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer the shadow creates, so the count below is the number of
        // players the screen made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TOP_VIDEO), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ActivityController<SignActivity> c = Robolectric.buildActivity(SignActivity.class).setup();
        SignActivity a = c.get();
        waitFor(() -> "新品上市".contentEquals(text(a, R.id.ad_tv1)));
        a.isAutoPlay = true; // as the top advert's auto 1 sets it
        // Setting isAutoPlay directly skips waiting for the advert data to set it. Each resume
        // after a pause then starts the video.
        c.pause().resume(); // covered and uncovered, the surfaces kept: the video plays
        c.pause().resume(); // again, with a fresh player
        // Two resumes made two players. The first is in END, the state that MediaPlayer.release()
        // leaves, so it was released before the second was made.
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    /**
     * Takes the next started intent, checks its target class and its "url" extra, and returns it
     * so the caller can open that screen.
     */
    private static Intent assertOpens(Class<?> screen, String url) {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));
        return next;
    }
}
