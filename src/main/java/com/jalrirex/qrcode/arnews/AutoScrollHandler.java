/*
 * Drives the activity's auto-scroll: each message 1 calls autoScroll and posts a new message 1
 * with a 3000 ms delay.
 */
package com.jalrirex.qrcode.arnews;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler{
	
	ArNewsActivity1 activity;
	
	public AutoScrollHandler(ArNewsActivity1 activity) {
		this.activity = activity;
	}

	@Override
	 public void handleMessage(Message msg) {
		  // Other message codes are ignored.
		  switch (msg.what) {
		    case 1:
		    	activity.autoScroll();
		   		Message message = new Message();
		   		message.what = 1;
		   		activity.mHandler.sendMessageDelayed(message, 3000);
		     break;
		  }
	 }
}
