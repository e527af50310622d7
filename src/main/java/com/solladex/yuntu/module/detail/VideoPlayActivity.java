/*
 * Plays the video at the playUrl extra in a full-screen VideoView with media controls, starting as
 * soon as the activity is created. The action-bar title comes from the filename extra.
 */
package com.solladex.yuntu.module.detail;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.solladex.yuntu.base.CommonToolbarActivity;

/**
 * 播放视频：extras "playUrl" 是地址，"filename" 是标题
 */
public class VideoPlayActivity extends CommonToolbarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VideoView videoView = new VideoView(this);
		setContentView(videoView);
		videoView.setMediaController(new MediaController(this));
		// Uri.parse throws on a null string, so the intent must carry playUrl.
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("playUrl")));
		videoView.start();
	}

	@Override
	protected String getActionBarTitle() {
		return getIntent().getStringExtra("filename");
	}
}
