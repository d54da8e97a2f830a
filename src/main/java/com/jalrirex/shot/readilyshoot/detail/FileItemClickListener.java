/*
 * Handles taps on the post's media grid. The item is looked up in the header's files list by
 * tapped position. Type 1 opens the picture viewer with every type-1 URL and the tapped item's
 * index, type 2 opens the video player with its file URL, and any other type does nothing.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.videorecode.model.FileItem;

import java.util.ArrayList;

class FileItemClickListener implements AdapterView.OnItemClickListener {
    final DetailShotHeadView view;

    FileItemClickListener(DetailShotHeadView view){
        this.view=view;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FileItem fileItem = this.view.files.get(position);
        // The file type is compared as a string, so 1 becomes "1".
        String type = fileItem.getFiletype() + "";
        if ("1".equals(type)) {
            ArrayList<String> urlList = new ArrayList<>();
            // urlList holds only type-1 items, so the start index drops by one for each type-2
            // item before the tapped one. For example, with a video then three images, tapping
            // position 2 opens image index 1.
            int newPosition = position;//如有短视频图片位置减一
            for (int i = 0; i < this.view.files.size(); i++) {
                FileItem item = this.view.files.get(i);
                if (2 == item.getFiletype() && i < position) {
                    newPosition--;
                }
                // Only type-1 items go into the viewer list, in grid order, so the adjusted index
                // points at the same item.
                if (1 == item.getFiletype()) {
                    urlList.add(this.view.files.get(i).getImgurl());
                }
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("imageUrls", urlList);
            bundle.putInt("index", newPosition);
            ARouter.getInstance().build("/universal_images/ShowPicActivity").with(bundle).navigation();
        } else if ("2".equals(type)) {
            Bundle bundle = new Bundle();
            // The video is passed by its file URL under the 'path' key.
            bundle.putString("path", fileItem.getFileurl());
            ARouter.getInstance().build("/universal_video_player/VideoPlayer").with(bundle).navigation();

        }
    }


}
