/*
 * Closes the dialog it is attached to and does nothing else, leaving the check-bind screen as it
 * was.
 */
package com.jalrirex.app.user.ui.act;

import android.content.DialogInterface;

class PlatformCheckBindDismissListener implements DialogInterface.OnClickListener {

    final PlatformCheckBind bind;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    PlatformCheckBindDismissListener(PlatformCheckBind bind) {
        this.bind = bind;
    }
}
