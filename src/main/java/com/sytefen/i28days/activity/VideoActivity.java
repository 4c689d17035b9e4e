/*
 * Plain Activity without the BaseActivity delegate. The layout is set directly, a MediaController
 * gives the play controls, and the completion listener is attached before playback starts.
 */
package com.sytefen.i28days.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.sytefen.i28days.R;

/**
 * 视频：全屏播放 extra "url"，播完关闭。
 */
public class VideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        VideoView vvVideo = (VideoView) findViewById(R.id.vv_video);
        vvVideo.setMediaController(new MediaController(this));
        vvVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        // The "url" extra must be present for playback to begin.
        vvVideo.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        vvVideo.start();
    }
}
