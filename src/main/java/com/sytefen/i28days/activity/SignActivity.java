/*
 * Shows the daily sign-in screen with an advertisement that is either an image or a video, and
 * sends the sign-in once the video has been watched. onCreate requests the sign style, the ad list
 * and the signed-in state through DaysApi, then wires the two SurfaceViews. Each response fills
 * fields such as signStyleResult, signAdvertList, pathString and isSign, which the click handlers
 * read later. For a video ad, playVideo builds a MediaPlayer that prepares asynchronously and
 * starts in onPrepared; it draws on the small surface or the full-screen one, depending on which
 * container is visible. changePlayScreen and changeToPortrait switch between the portrait layout
 * and a landscape full-screen view. The sign button calls userSign only when isPlayComplete is
 * set, and only onCompletion sets it.
 */
package com.sytefen.i28days.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.bean.SignAdvert;
import com.sytefen.i28days.bean.SignResult;
import com.sytefen.i28days.bean.SignStyle;
import com.sytefen.i28days.delegate.SignDelegate;
import com.sytefen.i28days.http.DaysApi;
import com.sytefen.i28days.http.MyThrowableAction1;
import com.sytefen.i28days.utils.MGlide;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import rx.functions.Action1;

/**
 * Registers itself for every MediaPlayer callback and as the click listener of both SurfaceViews,
 * so onClick below only handles those two ids.
 */
public class SignActivity extends BaseActivity<SignDelegate> implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnBufferingUpdateListener, View.OnClickListener,
        MediaPlayer.OnVideoSizeChangedListener {
    @Bind(R.id.ad_bg_rlt)
    RelativeLayout rlt_ad_bg;
    @Bind(R.id.ad_bit_iv)
    ImageView iv_bit_ad;
    @Bind(R.id.ad_land_bit_iv)
    ImageView iv_land_bit_ad;

    /**
     * Null until the getSignAd response arrives; goToAdDetail and gotoAd both check for null
     * before indexing into it.
     */
    List<SignAdvert> signAdvertList;
    /**
     * Written on the background thread by GetBitmapAsyncTask and read in its onPostExecute; it
     * stays null if no frame could be read.
     */
    Bitmap ad_bitmap;
    private SurfaceView surfaceView;// 视频显示控件
    private SurfaceHolder surfaceHolder;// 用来控制 surfaceView 的具体参数
    private MediaPlayer mediaPlayer;
    /**
     * isAutoPlay comes from the first advert's auto flag. isHaveChangeSize limits the surface
     * resize to one run. isSign is set by the isSign or userSign responses, and switches the sign
     * button from signing to showing the result.
     */
    public boolean isAutoPlay, isHaveChangeSize, isSign;
    SignStyle signStyleResult;
    /**
     * Video address of the first advert with its backslashes stripped. It stays null for image
     * adverts, and ChangePlayStatus and onResume check it before playing.
     */
    private String pathString;
    private AudioManager mAudioManager;
    private boolean seekBarAutoFlag = false;
    /**
     * Position in ms that onPrepared seeks to; within this class it is only ever set to 0, in
     * surfaceDestroyed.
     */
    public int currentProgress;
    private long videoTimeLong;
    private String videoTimeString;
    private SurfaceView sv_full;
    private SurfaceHolder full_holder;
    /**
     * Set by onCompletion; sign reads it to decide whether to send the sign-in or switch to
     * full-screen playback.
     */
    boolean isPlayComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The requests are issued first. initViews then wires the surfaces whose holders are used
        // by onPrepared and by the screen switches.
        getSignStyle();
        initViews();
    }

    @OnClick(R.id.sign_iv2)
    public void sign(View view) {
        // There are three cases. If already signed, the result popup is shown. If not signed and
        // the video is unfinished, playback switches to full screen. If not signed and the video
        // has finished, the sign-in is sent.
        if (isSign) {
            getSignResult();
        } else {
            if (!isPlayComplete) {
                changePlayScreen();
            } else {
                DaysApi.getInstance().userSign(MyApplication.getInstance().getCurrUser().getUid(), this)
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object result) {
                                // isSign is set before both follow-up calls, so getSign4Update
                                // passes the signed state to setSignStyle.
                                isSign = true;
                                getSignResult();
                                getSign4Update();
                            }
                        }, new MyThrowableAction1());
            }
        }
}

        @OnClick(R.id.sign_iv1)
        public void change (View view){
            // signStyleResult is set only when getSign4Update answers; a tap before that does
            // nothing.
            if (signStyleResult == null) return;
            Bundle bundle = new Bundle();
            bundle.putString("url", signStyleResult.getExchange_url());
            startActivity(WebViewActivity.class, bundle, false);
        }

        public void getSign4Update () {
            DaysApi.getInstance().getSignStyle(MyApplication.getInstance().getCurrUser().getUid(), this)
                    .subscribe(new Action1<SignStyle>() {
                        @Override
                        public void call(SignStyle signStyle) {
                            // The delegate gets the style before it is stored. The title bar then
                            // uses the top background's colour, with its opacity text parsed by
                            // Float.valueOf, which throws NumberFormatException on non-numeric
                            // text inside this callback.
                            viewDelegate.setSignStyle(isSign, signStyle);
                            signStyleResult = signStyle;
                            setTitleBarColor(signStyle.getBg_top().getColor(), Float.valueOf(signStyle.getBg_top().getOpacity()));
                        }
                    }, new MyThrowableAction1());
        }

        @OnClick({R.id.sign_back_iv, R.id.sign_head_iv})
        public void back (View view){
            finish();
        }

    public void getSignResult () {
        DaysApi.getInstance().getSignResult(MyApplication.getInstance().getCurrUser().getUid(), this)
                .subscribe(new Action1<SignResult>() {
                    @Override
                    public void call(SignResult signResult) {
                        // The delegate builds the result popup from the server's SignResult.
                        viewDelegate.initDatePop(signResult);
                    }
                }, new MyThrowableAction1());
    }

    @OnClick({R.id.ad_rlt1, R.id.ad_rlt2, R.id.ad_rlt3, R.id.ad_rlt4})
    public void goToAdDetail(View view) {
        if (signAdvertList != null) {
            // Each tile's tag holds its index as a String; for example, tag "2" reads
            // signAdvertList.get(2). A form of 1 opens the video screen, and any other form opens
            // the web view. A list shorter than the index throws IndexOutOfBoundsException.
            int position = Integer.valueOf((String) view.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("url", signAdvertList.get(position).getUrl());
            if (signAdvertList.get(position).getForm() == 1) {
                startActivity(VideoActivity.class, bundle, false);
            } else {
                startActivity(WebViewActivity.class, bundle, false);
            }
        }
    }

    public void getSignStyle() {
        getSign4Update();
        // 获取广告
        DaysApi.getInstance().getSignAd(this).subscribe(new Action1<List<SignAdvert>>() {
            @Override
            public void call(List<SignAdvert> signAdverts) {
                // Only the first advert decides the top ad. Form 1 is a video: its thumbnail loads
                // in the background, and it plays at once when auto is 1. Otherwise its image is
                // loaded and both play icons are hidden. An empty list throws at get(0).
                if (signAdverts.get(0).getForm() == 1) {
                    pathString = signAdverts.get(0).getUrl().replace("\\", "");
                    isAutoPlay = signAdverts.get(0).getAuto() == 1;
                    viewDelegate.setVisibility(R.id.ad_play_iv, isAutoPlay ? View.GONE : View.VISIBLE);
                    viewDelegate.setVisibility(R.id.ad_land_play_iv, isAutoPlay ? View.GONE : View.VISIBLE);
                    GetBitmapAsyncTask getBitmapAsyncTask = new GetBitmapAsyncTask(pathString);
                    getBitmapAsyncTask.execute();
                    if (isAutoPlay) {
                        playVideo();
                    }
                } else {
                    MGlide.loadWithOutBg(SignActivity.this, signAdverts.get(0).getBg(), iv_bit_ad);
                    viewDelegate.setVisibility(R.id.full_play_iv, View.GONE);
                    viewDelegate.setVisibility(R.id.ad_play_iv, View.GONE);
                }
                viewDelegate.setSignAdvert(signAdverts);
                // Stored after the delegate receives the list, so the click handlers see null
                // until this point.
                signAdvertList = signAdverts;

            }
        }, new MyThrowableAction1());
        // 获取签到状态
        DaysApi.getInstance().isSign(MyApplication.getInstance().getCurrUser().getUid(), this)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        Log.e("签到", "已签到");
                        // Any successful emission counts as signed. The button background uses
                        // signStyleResult, which is still null if the style response has not
                        // arrived yet.
                        isSign = true;
                        viewDelegate.setSignBtnBg(isSign, signStyleResult);
                    }
                }, new MyThrowableAction1());

    }


    /**
     * Points both SurfaceViews at this activity's onClick and at a SurfaceCallback. onResume calls
     * this again before replaying, each time adding a new SurfaceCallback to each holder.
     */
    public void initViews() {
        // 取得显示区控制句柄
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        surfaceView.setOnClickListener(this);
        // 取得控制句柄
        surfaceHolder = surfaceView.getHolder();
        // 设置surface不需要维护的缓冲区
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // 设置curface生命周期的回调函数，因为只有在surface创建好之后才能设置surface显示视频

        surfaceHolder.addCallback(new SurfaceCallback());

        sv_full = (SurfaceView) findViewById(R.id.full_sv);
        sv_full.setOnClickListener(this);

        // 取得控制句柄
        full_holder = sv_full.getHolder();
        // 设置surface不需要维护的缓冲区
        full_holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // 设置curface生命周期的回调函数，因为只有在surface创建好之后才能设置surface显示视频

        full_holder.addCallback(new SurfaceCallback());
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

        // The resize runs at most once per activity, because nothing in this class clears the
        // flag.
        if (isHaveChangeSize) return;
        if (width == 0 || height == 0) {
            Log.e("视频", "invalid video width(" + width + ") or height(" + height + ")");
        } else {
            Log.e("视频", surfaceView.getHeight() + " " + surfaceView.getWidth());

            // Keeps the surface height and narrows the width to the video's aspect ratio, centred
            // with equal side margins. For example, a 640x480 video in a 1080x608 surface gives
            // 608*640/480 = 810 and margins of (1080-810)/2 = 135.
            int realWidth = surfaceView.getHeight() * width / height;
            int marginHorrizontal = (surfaceView.getWidth() - realWidth) / 2;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(marginHorrizontal, 0, marginHorrizontal, 0);
            surfaceView.setLayoutParams(layoutParams);
            isHaveChangeSize = true;
        }
    }

    @SuppressLint("NewApi")
    public void playVideo() {
        // Both placeholder images are hidden so the surfaces beneath them show through.
        iv_bit_ad.setVisibility(View.GONE);
        iv_land_bit_ad.setVisibility(View.GONE);
        // A new player is made on every call; an earlier one, still held when the surfaces were
        // not destroyed before a resume, is released first.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        // 重置多媒体
        mediaPlayer.reset();
        // 设置播放音频类型
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // 设置多媒体回调函数
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        Uri uri = Uri.parse(pathString);
        // 设置视频文件

        try {
            // setDataSource can throw IOException here, which gives the toast; failures during
            // preparation arrive later through onError.
            mediaPlayer.setDataSource(this, uri);
            // 异步准备，完成后自动播放
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "加载视频错误！", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * 多媒体加载完成
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        seekBarAutoFlag = true;
        // 获取视频文件的总时长,挂在一个总时长临时变量中
        videoTimeLong = mediaPlayer.getDuration();
        videoTimeString = getShowTime(videoTimeLong);
        // 视频播放
        mediaPlayer.start();
        // 将多媒体和surfaceHolder绑定，没有绑定是不会显示的
        mediaPlayer.setDisplay(rlt_ad_bg.getVisibility() == View.VISIBLE ? surfaceHolder : full_holder);
        // true代表的是SurfaceHolder.setKeepScreenOn(true)
        mediaPlayer.setScreenOnWhilePlaying(true);
        // 保持屏幕常亮
        surfaceHolder.setKeepScreenOn(true);
        // 设置播放进度
        mediaPlayer.seekTo(currentProgress);
    }

    /**
     * 根据当前播放状态，设置是暂停还是播放视频
     */
    private void ChangePlayStatus() {
        // With no player yet, a tap creates one and hides both play icons. Otherwise it toggles
        // between pause and start, then shows the icons only when the player is not playing.
        if (!TextUtils.isEmpty(pathString)) {// 地址不为空才执行暂停或播放
            if (mediaPlayer == null) {// 尚未创建播放器
                // 播放
                playVideo();
                viewDelegate.setVisibility(R.id.ad_play_iv, View.GONE);
                viewDelegate.setVisibility(R.id.ad_land_play_iv, View.GONE);
            } else {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
                viewDelegate.setVisibility(R.id.ad_play_iv, mediaPlayer.isPlaying() ? View.GONE : View.VISIBLE);
                viewDelegate.setVisibility(R.id.ad_land_play_iv, !mediaPlayer.isPlaying() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 点击按钮事件
     */
    @OnClick(R.id.ad_land_back_iv)
    public void backTo(View view) {
        // In portrait, the landscape back arrow closes the screen; in full screen, it only returns
        // to portrait.
        if (rlt_ad_bg.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            changePlayScreen();
        }
    }

    @OnClick(R.id.full_play_iv)
    public void changeFullPlay(View view) {
        changePlayScreen();
    }

    /**
     * 返回事件
     */
    @Override
    public void onBackPressed() {
        // The visibility of ad_bg_rlt acts as the mode flag: back leaves the screen only from
        // portrait, and from full screen it first restores portrait.
        if (rlt_ad_bg.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            changePlayScreen();
        }
    }

    @OnClick(R.id.ad_bit_iv)
    public void gotoAd(View view) {
        // Only image adverts (form 0) open a link here; tapping the image of a video advert does
        // nothing.
        if (signAdvertList != null && signAdvertList.get(0).getForm() == 0 ) {
            Bundle bundle = new Bundle();
            bundle.putString("url", signAdvertList.get(0).getUrl());
            startActivity(WebViewActivity.class, bundle, false);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on the portrait surface always toggle playback. The full-screen surface toggles
        // playback only while the portrait container is gone, that is, while the full-screen
        // surface is on screen.
        switch (v.getId()) {
            case R.id.surfaceView:
                ChangePlayStatus();
                break;
            case R.id.full_sv:
                if (rlt_ad_bg.getVisibility() == View.GONE) {
                    ChangePlayStatus();
                }
                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Rewinds and pauses instead of releasing, so the player stays ready for a replay.
        // isPlayComplete then allows sign-in, and the screen returns to portrait.
        mediaPlayer.seekTo(0);
        mediaPlayer.pause();
        viewDelegate.setVisibility(R.id.ad_play_iv, View.VISIBLE);
        isPlayComplete = true;
        changeToPortrait();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Log.e("text", "onBufferingUpdate-->" + percent);
    }

    /**
     * mediaplayer的错误监听函数
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // what and extra are checked separately, and each match shows the same toast.
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_UNKNOWN://未指定错误
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:// 服务连接不可用
                showToast("加载视频失败");
                break;
            default:
                break;
        }

        switch (extra) {// IO相关错误
            case MediaPlayer.MEDIA_ERROR_IO:
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                showToast("加载视频失败");
                break;
            default:
                break;
        }
        // Returning false leaves the error unhandled, so MediaPlayer then calls onCompletion,
        // which here also sets isPlayComplete.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only auto-play videos restart on resume. The views are rewired and a new player is
        // built, with playVideo releasing any player still held.
        if (isAutoPlay && pathString != null && !pathString.equals("")) {
            initViews();
            playVideo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 不保存界面状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Also empty, so nothing is restored through this callback.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    public void changePlayScreen() {

        // Going full screen stretches sv_full to match its parent, moves the video output to its
        // holder, swaps the containers and requests landscape; without a player, only the layout
        // changes.
        if (rlt_ad_bg.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            sv_full.setLayoutParams(layoutParams);
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(full_holder);
            }
            viewDelegate.setVisibility(R.id.ad_bg_rlt, View.GONE);
            viewDelegate.setVisibility(R.id.ad_land_sv_rlt, View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            changeToPortrait();
        }
    }

    public void changeToPortrait() {
        // Does nothing when already in portrait, so onCompletion can call it in either mode.
        if (rlt_ad_bg.getVisibility() != View.VISIBLE) {
            // 将全屏画面缩到 1x1
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(1, 1);
            sv_full.setLayoutParams(layoutParams);
            // The Handler posts to the calling thread's looper. The display switch, the container
            // swap and the portrait request run 100 ms after the full-screen surface has shrunk.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mediaPlayer != null) {
                        mediaPlayer.setDisplay(surfaceHolder);
                    }
                    viewDelegate.setVisibility(R.id.ad_land_sv_rlt, View.GONE);
                    viewDelegate.setVisibility(R.id.ad_bg_rlt, View.VISIBLE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }, 100);

        }

    }

    /**
     * 销毁当前页面
     * 需要销毁的东西: 1.mediaPlayer
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mediaPlayer != null) {// 播放器已创建时才释放
                seekBarAutoFlag = false;
                // stop is only called while playing; release then frees the player and the field
                // is nulled. An IllegalStateException from a player in a bad state is caught and
                // logged.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param milliseconds 接收毫秒数
     * @return 返回视频时间
     */
    @SuppressLint("SimpleDateFormat")
    public String getShowTime(long milliseconds) {
        // 获取日历函数
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = null;
        // 将毫秒数转换成日期格式
        calendar.setTimeInMillis(milliseconds);
        // Hours are used from 60 minutes on. The duration is formatted in UTC, so the local zone
        // adds no offset. For example, 90,000 ms gives "01:30".
        if (milliseconds / 1000 / 60 >= 60) {
            // For example, 3,725,000 ms is 62 minutes, so HH:mm:ss gives "01:02:05". HH is the
            // hour of the day, so a duration of 24 hours or more wraps around.
            dateFormat = new SimpleDateFormat("HH:mm:ss");
        } else {
            dateFormat = new SimpleDateFormat("mm:ss");
        }
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(calendar.getTime());
    }

    /**
     * One callback type serves both holders. When either surface is destroyed, the player is
     * released, progress is reset and both play icons are shown, so the next tap in
     * ChangePlayStatus builds a new player.
     */
    private class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.e("surface", "created");
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.e("surface", "destroyed");
            if (mediaPlayer != null) {
                currentProgress = 0;
                // 释放
                mediaPlayer.release();
                mediaPlayer = null;
                // 设置播放图标为播放
                viewDelegate.setVisibility(R.id.ad_play_iv, View.VISIBLE);
                viewDelegate.setVisibility(R.id.ad_land_play_iv, View.VISIBLE);
            }
        }
    }

    /**
     * Reads one representative frame from the address, passing an empty header map on API 14 and
     * above. An IllegalArgumentException or RuntimeException leaves the result null.
     */
    private Bitmap createVideoThumbnail(String url, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int kind = MediaStore.Video.Thumbnails.MINI_KIND;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            // Assume this is a corrupt video file
        } catch (RuntimeException ex) {

            // Assume this is a corrupt video file.
        } finally {
            try {
                // release runs in finally whether or not the read succeeded, and any failure it
                // throws is ignored.
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
            }
        }
        if (kind == MediaStore.Images.Thumbnails.MICRO_KIND && bitmap != null) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

    /**
     * Loads the video thumbnail off the main thread, then applies it as the background of both ad
     * images on the main thread.
     */
    public class GetBitmapAsyncTask extends AsyncTask<Integer, Integer, String> {
        String url;

        public GetBitmapAsyncTask(String url) {
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Integer... params) {
            // Stores the frame in the activity field rather than returning it; onPostExecute reads
            // that field.
            ad_bitmap = createVideoThumbnail(url, 200, 200);
            return "";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(String result) {
            // A null bitmap gives a BitmapDrawable that draws nothing, so a failed read leaves
            // both images blank.
            iv_bit_ad.setBackground(new BitmapDrawable(ad_bitmap));
            iv_land_bit_ad.setBackground(new BitmapDrawable(ad_bitmap));
        }

    }

    @Override
    public int tintColor() {
        return super.tintColor();
    }
}
