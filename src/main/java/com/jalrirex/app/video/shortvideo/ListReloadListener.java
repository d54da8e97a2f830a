/*
 * When the loading view asks for a reload, shows the loading state again and then restarts the
 * video list request on the activity.
 */
package com.jalrirex.app.video.shortvideo;

import com.jalrirex.app.common.ui.view.LoadingView;

/**
 * 重试加载视频列表
 */
class ListReloadListener implements LoadingView.ReloadListener {
    final VideoBigListActivity activity;

    ListReloadListener(VideoBigListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {

        activity.loadingView.showLoading();
        activity.loadVideoList();
    }
}
