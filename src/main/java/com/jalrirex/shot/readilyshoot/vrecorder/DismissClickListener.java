/*
 * Dialog button handler that dismisses the clicked dialog, whichever button was pressed, and
 * leaves the activity running.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener{
      final VideoPlayerActivity activity;
      DismissClickListener(VideoPlayerActivity activity){
    	  this.activity=activity;
      }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		 dialog.dismiss();
	}
  }
