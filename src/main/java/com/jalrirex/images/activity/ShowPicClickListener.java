/*
 * Handles taps on the QR popup of the single-picture viewer: save, read QR code and cancel. It
 * mirrors the gallery version but indexes by currentPage. qrText is written by ShowPicQrCallback
 * after a long press, and the read button opens parsed content, a web page or the raw result
 * screen, in that order of preference.
 */
package com.jalrirex.images.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.ContentUrlParser;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.images.R;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

/**
 * 二维码底部弹窗item的点击事件
 */
class ShowPicClickListener implements View.OnClickListener {

    /**
     * Owning activity, whose popup, url list, page number and QR text every branch reads.
     */
    final ShowPicActivity activity;

    ShowPicClickListener(ShowPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_save) {// 保存图片
            activity.sharePopup.dismiss();
            // currentPage is used as 1-based. For example, with 2 urls and currentPage 2 the check
            // passes and index 1 is saved, while with currentPage 3 nothing is saved.
            if (activity.imageUrls.size() >= activity.currentPage) {
                activity.saveImage(activity.imageUrls.get(activity.currentPage - 1));
            }


        } else if (id == R.id.btn_qr_code_read) {// 打开二维码解析内容
            // 是内容则打开内容，是链接则打开网页，否则显示解析结果
            if (ObjectUtils.isNotEmpty(activity.qrText)) {
                // The in-app content parse is tried first; the URL check runs only when it returns
                // nothing.
                ContentStruct contentData = ContentUrlParser.parseContentStruct(activity.qrText);
                if (ObjectUtils.isNotEmpty(contentData)) {
                    Logger.debug("jiexi erweima: " + contentData);
                    JumpUtils.openContent(activity.context, contentData, activity.getResources().getString(R.string.code_scanning), "");
                } else {
                    if (SystemUtils.isValidUrl(activity.qrText)) {
                        JumpUtils.openWebPage(activity.context, activity.qrText, "");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("data", activity.qrText);
                        // Neither content nor a valid URL, so the raw text goes under the key
                        // "data" to the QR result route.
                        ARouter.getInstance().build("/universal_qr_code/QrResultActivity").with(bundle).navigation();
                    }

                }
                // Dismissed here only when qrText is non-empty; otherwise the popup stays open
                // after the tap.
                activity.sharePopup.dismiss();
            }


        } else if (id == R.id.btn_cancel) {
            activity.sharePopup.dismiss();
        }
    }
}
