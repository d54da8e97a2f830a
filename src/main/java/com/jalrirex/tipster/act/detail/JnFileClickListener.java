/*
 * Opens an attachment tapped on the detail page. A file of type 1 opens in the video player route
 * by path; any other file opens the image viewer over imageList. The index counts over a combined
 * list in which videos precede images.
 */
package com.jalrirex.tipster.act.detail;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.model.tipster.model.TipsterDetail;

import java.io.Serializable;
import java.util.List;

class JnFileClickListener implements View.OnClickListener {
    final JnTipsterDetailActivity activity;
    final TipsterDetail.FileItem item;
    final List imageList;
    final int index;
    final List videoList;

    JnFileClickListener(JnTipsterDetailActivity activity,
                      TipsterDetail.FileItem item, List imageList, int index, List videoList) {
        this.activity = activity;
        this.item = item;
        this.imageList = imageList;
        this.index = index;
        this.videoList = videoList;
    }

    @Override
    public void onClick(View v) {
        if(1 == this.item.getFileType()){
            Bundle bundle = new Bundle();
            bundle.putString("path", this.item.getFilePath());
            ARouter.getInstance().build("/universal_video_player/VideoPlayer").with(bundle).navigation();
        } else {
            Bundle bundle = new Bundle();
            // The cast needs imageList to be a serializable List such as ArrayList; any other List
            // type throws here.
            bundle.putSerializable("imageUrls", (Serializable) this.imageList);
            // Subtracts the video count to get the image position. For example, 3 videos and
            // combined index 4 open the viewer at image 1.
            bundle.putInt("index", (this.index - this.videoList.size()));
            ARouter.getInstance().build("/universal_images/ShowPicActivity").with(bundle).navigation();
        }
    }
}
