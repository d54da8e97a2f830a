/*
 * Click listener that dismisses the activity's comment popup if that popup is present; with no
 * popup the click does nothing.
 */
package com.jalrirex.app.video.shortvideo;

import android.view.View;

import core.util.base.ObjectUtils;

/**
 * 评论弹窗点击监听
 */
class RetryClickListener implements View.OnClickListener {
    final VideoBigListActivity activity;

    RetryClickListener(VideoBigListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(ObjectUtils.isNotEmpty(activity.commentPopup)){
            activity.commentPopup.dismiss();
        }
    }
}
