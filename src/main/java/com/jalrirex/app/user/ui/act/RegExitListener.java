/*
 * Dismisses the clicked dialog first, then finishes the given RegActivity; the button index is
 * ignored.
 */
package com.jalrirex.app.user.ui.act;

import android.content.DialogInterface;

 class RegExitListener implements  DialogInterface.OnClickListener {
    final RegActivity activity;

    RegExitListener(RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        activity.finish();
    }
}
