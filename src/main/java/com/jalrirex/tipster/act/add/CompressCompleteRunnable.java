/*
 * Runs on the main thread after compression ends. It closes the blocking loader, points the item
 * at the compressed file, then uploads the whole item list starting from the beginning.
 */
package com.jalrirex.tipster.act.add;

import core.util.base.ObjectUtils;
import com.jalrirex.app.common.util.SystemUtils;
import com.galdavo.smallvideorecord2.model.OnlyCompressOverBean;

/**
 * 视频压缩完成后在主线程替换文件路径并开始上传
 */
class CompressCompleteRunnable implements Runnable {

    final JnVideoCompressCallback owner;
    final OnlyCompressOverBean bean;

    CompressCompleteRunnable(JnVideoCompressCallback owner, OnlyCompressOverBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void run() {
        owner.activity.dismissBlockingLoading();
        if (ObjectUtils.isNotEmpty(bean) && ObjectUtils.isNotEmpty(bean.getVideoPath())) {
            SystemUtils.scanMediaFile(bean.getVideoPath(), owner.activity.context);
            owner.item.setImagePath(bean.getVideoPath());
            // Size and md5 are cleared because the item's path now refers to a different file.
            owner.item.setFilesize(0L);
            owner.item.setMd5(null);
        }
        // The upload starts even when the result has no path, in which case the item keeps its
        // original path.
        owner.activity.uploadFiles(owner.items, 0, 0);
    }
}
