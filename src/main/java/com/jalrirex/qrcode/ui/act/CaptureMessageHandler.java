/*
 * Handles DecodeImageTask's message on the main thread. Any message dismisses the progress dialog,
 * code 300 passes the decoded text and scannedBitmap to handleResult, and code 303 shows the
 * message text in a long toast.
 */
package com.jalrirex.qrcode.ui.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Receives the result of decoding a picked image on the main thread.
 */
class CaptureMessageHandler extends Handler{

	final CaptureActivity activity;


	CaptureMessageHandler(CaptureActivity activity) {

		this.activity = activity;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		super.handleMessage(msg);
		activity.progressDialog.dismiss();
		switch (msg.what) {
			case 300:
				String result = (String) msg.obj;				
				activity.handleResult(result,activity.scannedBitmap);
				break;
			case 303:
				Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
				break;

			default:
				break;
		}
	};

}
