/*
 * Finishes a video compression on the UI thread. It closes the blocking loader and switches the
 * queued item to the compressed file when one was produced. It then starts the upload of the whole
 * list in either case.
 */
package com.jalrirex.qa.act.add;

import com.galdavo.smallvideorecord2.model.OnlyCompressOverBean;

import com.jalrirex.app.common.util.SystemUtils;

import core.util.base.ObjectUtils;

class CompressCompleteRunnable implements Runnable {

    final VideoCompressCallback owner;

    final OnlyCompressOverBean bean;


    CompressCompleteRunnable(VideoCompressCallback owner, OnlyCompressOverBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void run() {
        // 关闭加载对话框
        owner.activity.dismissBlockingLoading();
        // 对原有文件进行修改,并加入压缩文件
        if (ObjectUtils.isNotEmpty(bean) && ObjectUtils.isNotEmpty(bean.getVideoPath())) {
            // 如果压缩信息存在，则刷新视频媒体文件
            SystemUtils.scanMediaFile(bean.getVideoPath(), owner.activity.context);
            // 改用压缩后的文件
            owner.item.setImagePath(bean.getVideoPath());
            // Size and md5 are cleared because they described the original file.
            owner.item.setFilesize(0);
            owner.item.setMd5(null);
        }

        // 进行上传
        owner.activity.upload(owner.list, 0, 0);
    }

}
