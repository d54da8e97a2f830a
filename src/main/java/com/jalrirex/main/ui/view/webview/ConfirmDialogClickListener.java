/*
 * One click handler for the confirm dialog's views. A tap on the blank area or the cancel button
 * reports onCancel, and the confirm button reports onConfirm; either way the dialog is dismissed.
 * If no listener is set only the dismiss happens, and other view ids are ignored.
 */
package com.jalrirex.main.ui.view.webview;

import android.view.View;

import com.jalrirex.main.R;

import core.util.base.ObjectUtils;

class ConfirmDialogClickListener implements View.OnClickListener {

    final ConfirmDialogView dialogView;

    ConfirmDialogClickListener(ConfirmDialogView confirmDialogView) {
        this.dialogView = confirmDialogView;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.blank_view || viewId == R.id.cancel_btn) {
            if (ObjectUtils.isNotEmpty(this.dialogView.listener)) {
                this.dialogView.listener.onCancel();
            }
            this.dialogView.dismiss();
        } else if (viewId == R.id.confirm_btn) {
            if (ObjectUtils.isNotEmpty(this.dialogView.listener)) {
                this.dialogView.listener.onConfirm();
            }
            this.dialogView.dismiss();
        }
    }
}
