/*
 * On long press, copies the given text, trimmed, to the clipboard as unlabeled plain text and
 * confirms with a toast. Returning false leaves the long click unconsumed, so other handlers for
 * it can still run.
 */
package com.jalrirex.qrcode.ui.act;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import core.util.base.ToastUtil;

class CopyTextLongClickListener implements View.OnLongClickListener{
    final QrResultActivity activity;
    final String text;

    CopyTextLongClickListener(QrResultActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public boolean onLongClick(View view) {
        ClipboardManager cmb = (ClipboardManager)activity.context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, text.trim()));
        ToastUtil.show(activity.context,"已复制到剪贴板");
        return false;
    }
}
