package com.jalrirex.qa.act.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.model.qa.QaDetailBean;

import java.util.ArrayList;

class FileItemClickListener implements AdapterView.OnItemClickListener {
    FileItemClickListener(DetailQaHeadView headView) {
        this.headView = headView;
    }

    final DetailQaHeadView headView;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid positions are expected to match fileItems order.
        QaDetailBean.FileItem fileItem = this.headView.fileItems.get(position);
        String fileType = fileItem.getFiletype();
        // "1" is an image and opens the picture viewer, "2" is a video and opens the player. Other
        // types do nothing.
        if ("1".equals(fileType)) {
            //点击图片
            ArrayList<String> imageUrls = new ArrayList<>();
            // Turns the grid position into an index within the image-only list, moving back by one
            // for each non-image file before it. For example, with [video, image, image], tapping
            // position 2 gives index 1 among two URLs.
            int index = position;
            for (int i = 0; i < this.headView.fileItems.size(); i++) {
                QaDetailBean.FileItem tempItem = this.headView.fileItems.get(i);
                //点击位置之前的每个非图片附件使index减一
                if (i < position && !"1".equals(tempItem.getFiletype())) {
                    index--;
                }
                //只收集图片
                if ("1".equals(tempItem.getFiletype())) {
                    imageUrls.add(this.headView.fileItems.get(i).getImgurl());
                }
            }
            //显示图片
            Bundle bundle = new Bundle();
            // ArrayList is Serializable, so the whole URL list travels in the bundle.
            bundle.putSerializable("imageUrls", imageUrls);
            bundle.putInt("index", index);
            ARouter.getInstance().build("/universal_images/ShowPicActivity").with(bundle).navigation();
        } else if ("2".equals(fileType)) {
            //点击视频 跳转播放页面
            Bundle bundle = new Bundle();
            // Only the video's file URL is passed to the player.
            bundle.putString("path", fileItem.getFileurl());
            ARouter.getInstance().build("/universal_video_player/VideoPlayer").with(bundle).navigation();
        }
    }
}
