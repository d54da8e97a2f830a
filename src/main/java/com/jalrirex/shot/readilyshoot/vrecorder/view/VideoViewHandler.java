/*
 * Drives VideoView resets and progress updates. Message 0 resets the view's state. Message 1
 * reports progress and re-posts itself while the video plays. Other message codes are ignored.
 */
package com.jalrirex.shot.readilyshoot.vrecorder.view;

import android.os.Handler;
import android.os.Message;

class VideoViewHandler extends Handler {
   final VideoView videoView;

   VideoViewHandler(VideoView videoview) {
      super();
      this.videoView = videoview;
   }

   @Override
   public void handleMessage(Message msg) {
      int what = msg.what;
      if(what != 0) {
         // 播放中时按 arg2 毫秒间隔循环发送
         if(what == 1 && this.videoView.isPlaying()) {
            this.videoView.updateProgress(msg.arg1);
            // The same arg1 and arg2 are carried forward, so the loop stops on its own once
            // isPlaying turns false.
            Message next = this.videoView.handler.obtainMessage(1, msg.arg1, msg.arg2);
            this.sendMessageDelayed(next, (long)msg.arg2);
         }
      } else {
         this.videoView.resetState();
      }

      super.handleMessage(msg);
   }
}
