/*
 * Dialog button handler that just closes the dialog; no bind request or navigation follows.
 */
package com.jalrirex.app.user.ui.act;

import android.content.DialogInterface;

class PlatformCheckBindCancelListener implements DialogInterface.OnClickListener {

    final PlatformCheckBind bind;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    PlatformCheckBindCancelListener(PlatformCheckBind bind) {
        this.bind = bind;
    }
}
