/*
 * Handles taps in the image long-press popup: save the image, act on a decoded QR value, or
 * cancel. Each handled branch closes the popup afterwards. The QR value is read from the host's
 * shareType, which QrResultCallback fills in once decoding finishes.
 */
package com.jalrirex.main.ui.view.webview;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.ContentUrlParser;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.main.R;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

class DialogClickListener implements View.OnClickListener {
    final OpenWebView webView;

    DialogClickListener(OpenWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_save) {
            webView.saveImageWithPermission();
            webView.photoPopup.dismiss();
        } else if (id == R.id.btn_qr_code_read) {
            // Without a decoded value there is nothing to act on, so the popup stays open.
            if (!ObjectUtils.isNotEmpty(webView.shareType)) return;

            // Order matters here: an app content link wins first, then a plain web URL. Anything
            // else goes to the generic QR result screen as raw text under the "data" key.
            ContentStruct parseResult = ContentUrlParser.parseContentStruct(webView.shareType);

            if (ObjectUtils.isNotEmpty(parseResult)) {
                Logger.debug("jiexi erweima: " + parseResult);
                JumpUtils.openContent(webView.context, parseResult, webView.getResources().getString(R.string.code_scanning), "");
            } else if (SystemUtils.isValidUrl(webView.shareType)) {
                JumpUtils.openWebPage(webView.context, webView.shareType, "");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("data", webView.shareType);
                ARouter.getInstance()
                        .build("/universal_qr_code/QrResultActivity")
                        .with(bundle)
                        .navigation();
            }
            webView.photoPopup.dismiss();
        } else if (id == R.id.btn_cancel) {
            webView.photoPopup.dismiss();
        }
    }
}
