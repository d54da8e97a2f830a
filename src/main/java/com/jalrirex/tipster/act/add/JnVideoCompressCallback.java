/*
 * Receives video compression events and passes each one to the main thread through runOnUiThread,
 * because the handlers touch views. It carries the item being compressed and the full item list,
 * which CompressCompleteRunnable uses to swap the item's path and start the upload.
 */
package com.jalrirex.tipster.act.add;

import com.jalrirex.app.common.videorecode.model.FileItem;
import com.galdavo.smallvideorecord2.VideoCompress;
import com.galdavo.smallvideorecord2.model.OnlyCompressOverBean;

import java.util.List;

/**
 * 视频压缩回调
 * 处理视频压缩开始和完成回调
 */
class JnVideoCompressCallback implements VideoCompress.CallBack {

    final JnAddTipsterActivity activity;
    final FileItem item;
    final List items;

    JnVideoCompressCallback(JnAddTipsterActivity activity, FileItem item, List items) {
        this.activity = activity;
        this.item = item;
        this.items = items;
    }

    @Override
    public void CompressComplete(OnlyCompressOverBean bean) {
        activity.runOnUiThread(new CompressCompleteRunnable(this, bean));
    }

    @Override
    public void CompressStart() {
        activity.runOnUiThread(new CompressStartRunnable2(this));
    }
}
