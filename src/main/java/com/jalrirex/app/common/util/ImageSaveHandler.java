/*
 * Turns the result messages from ImageDownloader into user feedback. Code 1 carries a saved file
 * path, which is announced to the media scanner and shown in a toast relative to external storage.
 * Code 2 shows a failure toast, and other codes are ignored.
 */
package com.jalrirex.app.common.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 * 保存图片Handler
 */
class ImageSaveHandler extends WeakHandler2 {

    ImageSaveHandler(ImageDownloader outerClass, Object targetObject) {
        super(targetObject);
        owner2 = outerClass;
    }
    final ImageDownloader owner2;

    @Override
    protected void onMessage(Message msg) {
        switch (msg.what) {
            case 1://图片下载保存成功
                String filePath = (String) msg.obj;
                owner2.context.sendBroadcast(
                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
                if(ObjectUtils.isNotEmpty(filePath))
                    ToastUtil.show(owner2.context,
                            "图片成功下载到: "+filePath.replace(Environment.getExternalStorageDirectory().getPath(), ""));
                break;
            case 2://图片下载失败
                ToastUtil.show(owner2.context, "下载失败");
                break;
        }
    }
}
