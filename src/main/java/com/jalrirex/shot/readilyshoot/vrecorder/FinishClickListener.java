/*
 * Click handler that closes the player activity it was built with, whatever view was tapped.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
      final VideoPlayerActivity activity;
    FinishClickListener(VideoPlayerActivity activity){
  	  this.activity=activity;
    }
	@Override
	public void onClick(View v) {
		activity.finish();
	}	
}
