/*
 * Logs each MediaPlayer error with both codes, sets the VideoView's currentState to -1 and passes
 * the same arguments to the view's error listener if one is set.
 */
package com.jalrirex.shot.readilyshoot.vrecorder.view;

import android.media.MediaPlayer;

import com.jalrirex.shot.readilyshoot.vrecorder.utils.LogUtils;

/**
 * 处理错误监听事件
 * 实现android.media.MediaPlayer.OnErrorListener
 *
 */
class ErrorListener implements MediaPlayer.OnErrorListener {
   final VideoView videoView;

   ErrorListener(VideoView videoview) {
      super();
      this.videoView = videoview;
   }

   @Override
   public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
      LogUtils.logNote("[VideoView]Error:" + framework_err + "," + impl_err);
      this.videoView.currentState = -1;
      if(this.videoView.onErrorListener != null) {
         this.videoView.onErrorListener.onError(mp, framework_err, impl_err);
      }

      // Returning true marks the error as handled, so MediaPlayer does not go on to call the
      // completion listener.
      return true;
   }
}
