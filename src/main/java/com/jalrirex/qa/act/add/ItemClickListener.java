/*
 * Handles taps on grid cells by file type. The placeholder requests storage, camera and audio
 * permissions and opens the media popup once they are granted. An image opens the viewer over all
 * images, and a video opens the player.
 */
package com.jalrirex.qa.act.add;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.videorecode.model.FileItem;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.Iterator;

class ItemClickListener implements ItemClickAdapter.OnItemClickListener {

    final AddQaActivity activity;

    ItemClickListener(AddQaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.hideKeyboard();
        FileItem fileItem = activity.fileItems.get(position);
        if (-1 == fileItem.getFiletype()) {
            String[] perms = new String[]{
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA",
                    "android.permission.RECORD_AUDIO",};
            // Request code 2 lets onRequestPermissionsResult open the popup after the user grants
            // the permissions.
            if (activity.checkPermissions(perms, 2)) {
                activity.showBottomPopup();
            }
        } else if (1 == fileItem.getFiletype()) {
            // 图片浏览
            ArrayList<String> imgUrls = new ArrayList<>();
            Iterator<FileItem> iterator = activity.fileItems.iterator();
            while (iterator.hasNext()) {
                FileItem item = iterator.next();
                if (1 == item.getFiletype()) {
                    imgUrls.add(item.getImagePath());
                }
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable("imageUrls", imgUrls);
            // imgUrls holds only images, so when a video occupies position 0 the index shifts down
            // by one. Example: with the video at 0 and images at 1 and 2, tapping 2 opens image
            // index 1.
            bundle.putInt("index", ObjectUtils.isNotEmpty(AddQaActivity.mediaPath) ? position - 1 : position);
            ARouter.getInstance().build("/universal_images/ShowPicActivity").with(bundle).navigation();
        } else if (2 == fileItem.getFiletype()) {
            // 视频播放
            Bundle bundle = new Bundle();
            bundle.putString("path", fileItem.getImagePath());
            ARouter.getInstance().build("/universal_video_player/VideoPlayer").with(bundle).navigation();
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

}
