/*
 * Opens the content stored as the clicked view's tag, passing the video view's page name, and
 * ignores clicks that ClickUtil reports as too fast.
 */
package com.jalrirex.app.common.ui.view.multi;

import android.view.View;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.JumpUtils;

/**
 * 点击条目时跳转到对应内容
 */
class MultiVideoClickListener implements View.OnClickListener {

    final MultiVideoView videoView;

    MultiVideoClickListener(MultiVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        // The view's tag must hold a ContentStruct, or the cast throws.
        JumpUtils.openContent(videoView.context, (ContentStruct) view.getTag(), videoView.pageName, "");
        ContentStruct item = (ContentStruct) view.getTag();
    }

}
