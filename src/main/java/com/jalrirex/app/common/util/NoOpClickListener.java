/*
 * Dialog click listener whose onClick does nothing; PermissionUtil2 uses it for the negative
 * button.
 */
package com.jalrirex.app.common.util;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int which) {
    }

    NoOpClickListener() {
    }
}
