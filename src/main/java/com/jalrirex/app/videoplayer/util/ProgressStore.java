/*
 * Stores playback positions per stream string in the private "VIDEO_CURRENT_PROGRESS" preferences,
 * under the key "newVersion:" plus the stream. Also strips query strings from urls.
 */
package com.jalrirex.app.videoplayer.util;

import android.content.Context;

/**
 * 播放进度保存
 *
 */

public class ProgressStore {
	/**
	 * 保存进度
	 */
	public static void saveProgress(Context context,String stream,long progress){
		// apply writes to disk in the background, but a getProgress call right after already sees
		// the value.
		context.getSharedPreferences("VIDEO_CURRENT_PROGRESS", Context.MODE_PRIVATE).edit().putLong("newVersion:"+stream, progress).apply();
	}
	
	/**
	 * 获取保存进度，没有返回0
	 */
	public static  long getProgress(Context context,String stream){
		return context.getSharedPreferences("VIDEO_CURRENT_PROGRESS", Context.MODE_PRIVATE).getLong("newVersion:"+stream, 0);
	}

	/**
	 * 去掉地址中的查询参数，空地址返回空字符串
	 */
	public static String stripQuery(String stream) {
		if (stream != null && !"".equals(stream)) {
			int queryIndex = stream.indexOf("?");
			if (queryIndex > 0) {
				return stream.substring(0, queryIndex);
			}
			return stream;
		}
		return "";
	}
}
