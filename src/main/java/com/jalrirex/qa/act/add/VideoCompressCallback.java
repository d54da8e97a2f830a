/*
 * Receives VideoCompress start and completion events and posts them to the UI thread as runnables.
 * It keeps the activity, the video item being compressed and the upload list, so the completion
 * step can swap the file and resume the upload.
 */
package com.jalrirex.qa.act.add;

import com.jalrirex.app.common.videorecode.model.FileItem;
import com.galdavo.smallvideorecord2.VideoCompress;
import com.galdavo.smallvideorecord2.model.OnlyCompressOverBean;

import java.util.List;

/**
 * 视频压缩回调
 */
class VideoCompressCallback implements VideoCompress.CallBack {

    /**
     * 所属视图
     */
    final AddQaActivity activity;
    /**
     * 压缩操作的文件
     */
    final FileItem item;
    /**
     * 压缩操作的列表
     */
    final List list;

    VideoCompressCallback(AddQaActivity activity, FileItem item, List list) {
        this.activity = activity;
        this.item = item;
        this.list = list;
    }

    @Override
    public void CompressComplete(OnlyCompressOverBean result) {
        //压缩完成回调
        activity.runOnUiThread(new CompressCompleteRunnable(this, result));
    }

    @Override
    public void CompressStart() {
        //开启压缩回调
        activity.runOnUiThread(new CompressStartRunnable(this));
    }

}
