/*
 * Passes MediaPlayer seek-complete events on to the VideoView's own seek listener. The field is
 * read at each event, and nothing happens when it is null.
 */
package com.jalrirex.shot.readilyshoot.vrecorder.view;

import android.media.MediaPlayer;

class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
   final VideoView videoView;

   SeekCompleteListener(VideoView videoview) {
      super();
      this.videoView = videoview;
   }

   @Override
   public void onSeekComplete(MediaPlayer mp) {
      if(this.videoView.onSeekCompleteListener != null) {
         this.videoView.onSeekCompleteListener.onSeekComplete(mp);
      }
   }
}
