/*
 * Receives video compression start and completion callbacks for one file item of EditAct. Each one
 * is handed to runOnUiThread, as a progress-dialog task and a completion task. This object carries
 * the item and the file list to the completion task, which uploads them.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.common.videorecode.model.FileItem;
import com.galdavo.smallvideorecord2.VideoCompress;
import com.galdavo.smallvideorecord2.model.OnlyCompressOverBean;

import java.util.List;

class CompressCallback implements VideoCompress.CallBack {
    final EditAct activity;
    final FileItem fileItem;
    /**
     * Raw List handed unchanged to uploadFiles once compression ends.
     */
    final List fileList;

    CompressCallback(EditAct activity, FileItem fileItem, List fileList) {
        this.activity = activity;
        this.fileItem = fileItem;
        this.fileList = fileList;
    }

    @Override
    public void CompressStart() {
        activity.runOnUiThread(new CompressingProgressTask(this));
    }

    @Override
    public void CompressComplete(OnlyCompressOverBean bean) {
        activity.runOnUiThread(new CompressCompleteTask(this, bean));
    }
}
