/*
 * Runs on the UI thread after a ThumbnailLoader finishes and applies its result to the ImageView,
 * but only if VideoFolderAdapter.viewUrls still maps that view to the same URL; a recycled view
 * now showing another video is left alone.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import com.jalrirex.shot.R;

import core.util.base.ObjectUtils;

class ThumbnailSetter implements Runnable {

    final ThumbnailLoader task;

    ThumbnailSetter(ThumbnailLoader task) {
        this.task = task;
    }

    @Override
    public void run() {
        String url = VideoFolderAdapter.viewUrls.get(task.view);
        //判断view中设置的URL 是否就是 这个item的url
        if (url != null && url.equals(task.url)) {
            // Failure shows the pic_thumb drawable; otherwise a non-empty thumb path is shown as a
            // file URI.
            if (task.video.faild) {
                task.view.setImageResource(R.drawable.pic_thumb);
            } else if (ObjectUtils.isNotEmpty(task.video.thumb)) {
                task.view.setImageURI(task.owner.getFileUri(task.video.thumb));
            }
        }
    }

}
