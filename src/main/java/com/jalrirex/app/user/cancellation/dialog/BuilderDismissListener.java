/*
 * Cancels the Builder's verification-code countdown when its dialog is dismissed, so no ticks
 * update a closed dialog.
 */
package com.jalrirex.app.user.cancellation.dialog;

import android.content.DialogInterface;

/**
 * Builder 取消倒计时
 */
class BuilderDismissListener implements DialogInterface.OnDismissListener {
    final CancellationDialog.Builder builder;

    BuilderDismissListener(CancellationDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The timer is created when the Builder is constructed, but it is checked anyway before
        // being cancelled.
        if (builder.countdownTimer != null){
            builder.countdownTimer.cancel();
        }
    }
}
