/*
 * Clears the static CancellationDialogs.showing flag when a cancellation dialog goes away.
 */
package com.jalrirex.app.user.cancellation;

import android.content.DialogInterface;

/**
 * 注销框关闭监听
 */
final class CancellationDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        CancellationDialogs.showing = false;
    }
}
