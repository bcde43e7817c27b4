/*
 * Plays a video from a URI passed in the intent, with a standard MediaController and the name
 * extra as the title. Playback starts in onCreate, pauses in onPause and is stopped in onDestroy.
 */
package com.melberix.box.module.video;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.R;
import com.melberix.box.module.base.CmBaseActivity;

/**
 * 播放视频: 课程列表传 box_url/box_name, 公开课和聊天传 videoUri/name
 */
public class JzVideoActivity extends CmBaseActivity<IPresenter> {

    VideoView videoView;

    @Override
    protected int contentViewId() {
        return R.layout.activity_jz_video;
    }

    @Override
    protected int actionBarId() {
        return R.layout.base_action_bar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("box_url");
        String name = getIntent().getStringExtra("box_name");
        // box_url takes precedence. Only an empty or absent box_url falls back to the videoUri and
        // name pair, so the title and URI always come from the same naming scheme.
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra("videoUri");
            name = getIntent().getStringExtra("name");
        }
        // A missing name becomes an empty title.
        setTitle(name == null ? "" : name);
        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing restarts playback on resume, so the video stays paused until the user plays it
        // from the controller.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // stopPlayback runs before super.onDestroy so the player is released while the view is
        // still intact.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
