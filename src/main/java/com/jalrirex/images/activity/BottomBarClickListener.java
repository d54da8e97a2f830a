/*
 * Dispatches taps on the long-press popup's buttons. Save downloads the image on the current page,
 * QR read opens whatever the decoded qrText points to, and cancel only closes the popup.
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
 * 长按弹层点击事件
 */
class BottomBarClickListener implements View.OnClickListener {
    final PicsWatchGalleryActivity activity;

    BottomBarClickListener(PicsWatchGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_save) {
            activity.sharePopup.dismiss();
            // currentPage is 1-based, so index currentPage-1 is read; the size check skips saving
            // when the page lies past the list, for example page 4 with 3 URLs.
            if (activity.imageUrls.size() >= activity.currentPage) {
                activity.saveImage(activity.imageUrls.get(activity.currentPage-1));
            }
        } else if (id == R.id.btn_qr_code_read) {
            // Without decoded QR text there is nothing to open, and the popup stays shown.
            if (!ObjectUtils.isNotEmpty(activity.qrText)) {
                return;
            }
            // The text is tried first as app content, then as a web URL, and anything else is
            // passed to the QR result screen as the "data" extra.
            final ContentStruct result = ContentUrlParser.parseContentStruct(activity.qrText);
            if (ObjectUtils.isNotEmpty(result)) {
                Logger.debug("jiexi erweima: " + result);
                JumpUtils.openContent(activity.context, result, activity.getResources().getString(R.string.code_scanning), "");
            } else {
                if (SystemUtils.isValidUrl(activity.qrText)) {
                    JumpUtils.openWebPage(activity.context,activity.qrText,"");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("data", activity.qrText);
                    ARouter.getInstance().build("/universal_qr_code/QrResultActivity").with(bundle).navigation();
                }
            }
            activity.sharePopup.dismiss();
        } else if (id == R.id.btn_cancel) {
            activity.sharePopup.dismiss();
        }
    }
}
