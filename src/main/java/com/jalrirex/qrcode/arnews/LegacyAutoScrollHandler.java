/*
 * Flashes random news on ArNewsActivity every 3 seconds: each message 1 calls flashRandomNews and
 * posts a new message 1 with a 3000 ms delay.
 */
package com.jalrirex.qrcode.arnews;

import android.os.Handler;
import android.os.Message;

class LegacyAutoScrollHandler extends Handler{
	
	ArNewsActivity activity;
	
	public LegacyAutoScrollHandler(ArNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	 public void handleMessage(Message msg) {
		  // Other message codes are ignored.
		  switch (msg.what) {
		    case 1:
		    	activity.flashRandomNews();
		   		Message message = new Message();
		   		message.what = 1;
		   		activity.mHandler.sendMessageDelayed(message, 3000);
		     break;
		  }
	 }
}
