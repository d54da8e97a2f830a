/*
 * Routes a tap on an attachment item by its file type, after hiding the keyboard. Type -1 opens
 * the upload popup, type 1 opens a swipeable image viewer and type 2 opens the video player, each
 * reached through an ARouter path. The image viewer gets only the image paths, in fileItems order,
 * plus a start index taken from the tapped position.
 */
package com.jalrirex.tipster.act.add;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import core.util.base.ObjectUtils;
import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.videorecode.model.FileItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件项点击监听器
 * 处理三种类型：占位符 / 图片(查看大图) / 视频(播放)
 */
class JnFileClickListener implements ItemClickAdapter.OnItemClickListener {

    final JnAddTipsterActivity activity;

    JnFileClickListener(JnAddTipsterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.hideKeyboard();
        FileItem item = activity.fileItems.get(position);
        if (-1 == item.getFiletype()) {
            // 占位符，进入文件选择入口
            activity.showUploadPopup();
        } else if (1 == item.getFiletype()) {
            // 图片，左右滑动
            List<String> images = new ArrayList<>();
            // Items that are not images are skipped, so the viewer list can be shorter than
            // fileItems.
            for (FileItem obj : activity.fileItems) {
                if (1 == obj.getFiletype()) {
                    images.add(obj.getImagePath());
                }
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("imageUrls", (Serializable) images);
            int targetIndex = position;
            // When the activity's videoPath is set, the adapter position is shifted down by one to
            // index the image-only list; for example, a tap at position 2 gives index 1.
            if (ObjectUtils.isNotEmpty(activity.videoPath)) {
                targetIndex = position - 1;
            }
            bundle.putInt("index", targetIndex);
            ARouter.getInstance().build("/universal_images/ShowPicActivity").with(bundle).navigation();
        } else if (2 == item.getFiletype()) {
            // 视频，进入播放页
            Bundle bundle = new Bundle();
            // The player gets the item's path under the key "path". Any type other than -1, 1 or 2
            // does nothing.
            bundle.putString("path", item.getImagePath());
            ARouter.getInstance().build("/universal_video_player/VideoPlayer").with(bundle).navigation();
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
