/*
 * Handles the buttons of the image popup opened by a long press: save the image after a storage
 * check, act on the decoded QR text in pendingUrl, or cancel. Every handled path except an empty
 * scan result dismisses the popup.
 */
package com.jalrirex.wap.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.ContentUrlParser;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.wap.R;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

class QrDialogClickListener implements View.OnClickListener {
    final WebInnerOpenActivity activity;

    QrDialogClickListener(WebInnerOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_save) {
            activity.checkStorageForDownload();
            activity.photoPopup.dismiss();
        } else if (id == R.id.btn_qr_code_read) {
            // With no decoded text, the tap does nothing and the popup stays open.
            if (!ObjectUtils.isNotEmpty(activity.pendingUrl)) return;
            // The decoded text is tried in order: first as a content link, then as a web url, and
            // otherwise it is shown as plain data on the QR result screen.
            ContentStruct contentStruct = ContentUrlParser.parseContentStruct(activity.pendingUrl);
            if (ObjectUtils.isNotEmpty(contentStruct)) {
                Logger.debug("jiexi erweima: " + contentStruct);
                JumpUtils.openContent(activity.appContext, contentStruct, activity.getResources().getString(R.string.code_scanning), "");
            } else if (SystemUtils.isValidUrl(activity.pendingUrl)) {
                JumpUtils.openWebPage(activity.appContext, activity.pendingUrl, "");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("data", activity.pendingUrl);
                ARouter.getInstance().build("/universal_qr_code/QrResultActivity").with(bundle).navigation();
            }
            activity.photoPopup.dismiss();
        } else if (id == R.id.btn_cancel) {
            activity.photoPopup.dismiss();
        }
    }
}
