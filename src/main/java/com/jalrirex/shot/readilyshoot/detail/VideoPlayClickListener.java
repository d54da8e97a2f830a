/*
 * Starts a video inside the tapped page, but only when the holder has an extra listener; otherwise
 * the tap is ignored.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.view.View;
import android.widget.FrameLayout;

import com.jalrirex.app.common.videorecode.model.FileItem;

import core.util.base.ObjectUtils;

class VideoPlayClickListener implements ShotDetailVpView.OnVideoPlayBtnClickListener {
    final ShotViewHolder holder;

    VideoPlayClickListener(ShotViewHolder shotViewHolder) {
        this.holder = shotViewHolder;
    }

    @Override
    public void onPlayBtnClick(ShotDetailVpView shotDetailVpView, View view, FrameLayout frameLayout, FileItem fileItem) {
        if (ObjectUtils.isNotEmpty(holder.extraListener)) {
            shotDetailVpView.showVideo();
            // playVideo runs before addView because it creates the video view when none exists.
            holder.playVideo(fileItem.getFileurl());
            frameLayout.addView(holder.videoView);
        }
    }
}
