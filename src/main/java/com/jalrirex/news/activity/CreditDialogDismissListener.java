/*
 * When a dialog closes, shows the credit notice that was held back while it was visible, with the
 * #CREDIT# marker stripped from the stored message.
 */
package com.jalrirex.news.activity;

import android.content.DialogInterface;

import com.jalrirex.app.points.notice.NoticeToast;

import core.util.base.ObjectUtils;

/**
 * 弹窗关闭监听器
 * 弹窗关闭后，如有待显示的积分消息则显示提示
 */
class CreditDialogDismissListener implements DialogInterface.OnDismissListener {

    private final TxtImgRefreshCopyActivity activity;

    CreditDialogDismissListener(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Both the pending flag and a non-empty stored message are required; ThumbsUpCallback2
        // sets them when it cannot show the notice at once.
        if (activity.pendingClick && ObjectUtils.isNotEmpty(activity.pendingUrl)) {
            NoticeToast.showNotice(activity.context,
                    activity.pendingUrl.replace("#CREDIT#", ""));
        }
    }
}
