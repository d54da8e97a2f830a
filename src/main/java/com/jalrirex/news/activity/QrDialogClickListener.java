/*
 * Handles the buttons of the bottom menu opened on a long-pressed image. Save closes the menu and
 * starts the download, cancel only closes the menu, and the QR button opens whatever the scan
 * found.
 */
package com.jalrirex.news.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.ContentUrlParser;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.news.R;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

/**
 * 弹窗点击事件
 */
class QrDialogClickListener implements View.OnClickListener {

    final TxtImgRefreshCopyActivity activity;

    QrDialogClickListener(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_save) {
            activity.bottomMenu.dismiss();
            activity.downloadImage();
        } else if (id == R.id.btn_qr_code_read) {
            // Without a scan result, the QR button does nothing and the menu stays open.
            if (!ObjectUtils.isNotEmpty(activity.qrCodeResult)) {
                return;
            }
            // The result is tried in this order: first as an in-app content link, then as a web
            // URL, and otherwise its raw text is sent to the QR result screen under the key
            // "data".
            ContentStruct contentJX = ContentUrlParser.parseContentStruct(activity.qrCodeResult);
            if (ObjectUtils.isNotEmpty(contentJX)) {
                Logger.debug("jiexi erweima: " + contentJX);
                JumpUtils.openContent(activity.context, contentJX, activity.getResources().getString(R.string.code_scanning), "");
            } else if(SystemUtils.isValidUrl(activity.qrCodeResult)) {
                JumpUtils.openWebPage(activity.context, activity.qrCodeResult, "");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("data", activity.qrCodeResult);
                ARouter.getInstance().build("/universal_qr_code/QrResultActivity").with(bundle).navigation();
            }
            // The menu closes only after one of the three openings above has been started.
            activity.bottomMenu.dismiss();
        } else if (id == R.id.btn_cancel) {
            activity.bottomMenu.dismiss();
        }
    }
}
