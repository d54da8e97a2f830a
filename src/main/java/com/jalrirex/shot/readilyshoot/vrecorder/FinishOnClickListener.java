/*
 * Click listener that finishes the held VideoFolderSelectActivity when any view it is attached to
 * is clicked.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.view.View;

/**
 * 点击关闭当前页面的事件监听
 */
class FinishOnClickListener implements android.view.View.OnClickListener {
    final VideoFolderSelectActivity activity;

    FinishOnClickListener(VideoFolderSelectActivity videoFolderSelectActivity) {
        this.activity = videoFolderSelectActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
