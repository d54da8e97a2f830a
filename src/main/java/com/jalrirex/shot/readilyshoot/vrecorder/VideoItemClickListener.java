/*
 * Handles a tap on a video tile: files larger than CacheConfig.maxCacheSize are rejected with a
 * toast giving the limit in whole MB, and otherwise the video's url is returned as the "data"
 * extra with RESULT_OK and the screen closes.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.content.Intent;
import android.view.View;

import com.jalrirex.shot.model.Video;
import com.jalrirex.shot.readilyshoot.CacheConfig;
import core.util.base.ToastUtil;

class VideoItemClickListener implements View.OnClickListener {

	final VideoItemAdapter adapter;
	VideoItemClickListener(VideoItemAdapter videoItemAdapter) {
		this.adapter =videoItemAdapter;
	}

	@Override
	public void onClick(View v) {
		Video video =(Video) v.getTag();
		// Views without a Video tag are ignored.
		if(video!=null){
			if(video.size >CacheConfig.maxCacheSize){
				ToastUtil.show(adapter.activity, "视频大小不能超过"+CacheConfig.maxCacheSize/1024/1024+"M");
				return;
			}
				Intent intent=new Intent();
				intent.putExtra("data", video.url);
				adapter.activity.setResult(adapter.activity.RESULT_OK,intent);
				adapter.activity.finish();
			}
	}

}
