/*
 * Key listener for the update notice dialog; onKey returns false, so every key event falls through
 * to the dialog's own handling.
 */
package com.jalrirex.app.common.appupdate;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class NoticeDialogKeyListener implements DialogInterface.OnKeyListener {
    final UpdateManager manager;

    NoticeDialogKeyListener(final UpdateManager manager) {
        this.manager = manager;
    }

    public boolean onKey(final DialogInterface dialogInterface, final int n, final KeyEvent keyEvent) {
        return false;
    }
}
