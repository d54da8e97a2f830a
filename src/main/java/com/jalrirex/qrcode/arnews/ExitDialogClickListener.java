/*
 * Dismisses the dialog and closes the activity when its button is pressed.
 */
package com.jalrirex.qrcode.arnews;

import android.content.DialogInterface;

class ExitDialogClickListener implements android.content.DialogInterface.OnClickListener {
	
	ArNewsActivity1 activity;

	public ExitDialogClickListener(ArNewsActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.closeActivity();
	}
}
