/*
 * Dialog button handler for the welcome screen. Whichever button was pressed, it dismisses the
 * dialog and then exits the whole app through ExitApplication.
 */
package com.jalrirex.main.ui.act;

import android.content.DialogInterface;

import com.ocean.app.ExitApplication;

class WelcomeExitListener implements
DialogInterface.OnClickListener
{

	final WelcomeActivity welcomeActivity;

	WelcomeExitListener(WelcomeActivity welcomeActivity) {
		this.welcomeActivity = welcomeActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ExitApplication.getInstance().exit();
	} 
}
