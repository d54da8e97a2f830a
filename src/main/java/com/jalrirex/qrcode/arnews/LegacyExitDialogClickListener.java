/*
 * Dismisses the dialog and then closes the ArNewsActivity it was built for.
 */
package com.jalrirex.qrcode.arnews;

import android.content.DialogInterface;

class LegacyExitDialogClickListener implements android.content.DialogInterface.OnClickListener {
	
	final ArNewsActivity activity;

	public LegacyExitDialogClickListener(ArNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.closeActivity();
	}
}
