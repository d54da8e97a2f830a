/*
 * Submits the vote once the user confirms in the dialog, showing a loading indicator while the
 * request runs.
 */
package com.jalrirex.news.activity;

import android.content.DialogInterface;

/**
 * 确认投票对话框点击监听器
 * 点击确定后执行投票操作
 */
class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    private final TxtImgRefreshCopyActivity activity;

    ConfirmDialogClickListener(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showDataLoading();
        // The vote id and selected option ids are read from the activity at click time, so the
        // latest selection is sent.
        TxtImgRefreshCopyActivity.callSubmitVote(activity, activity.voteId, activity.selectedOptionIds);
    }
}
