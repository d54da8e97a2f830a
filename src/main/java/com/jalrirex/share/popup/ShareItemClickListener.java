/*
 * Handles a tap on one cell of the share grid. The poster-card cell opens a card screen with
 * copied share fields. The link cell copies a URL to the clipboard. Every other cell picks one of
 * the popup's share methods by the bundle's shareType. All of them read the popup's shareData.
 */
package com.jalrirex.share.popup;

import android.content.ClipData;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.share.config.ShareConfig;
import com.jalrirex.share.sdk.UrlUtils;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import core.util.base.UuidEncoder;

class ShareItemClickListener implements View.OnClickListener {
    /**
     * Holds the item type the adapter passes in, not the grid position, so it indexes the
     * adapter's seven-entry parallel arrays; for example, the link cell carries 6 wherever it sits
     * in the grid.
     */
    final int position;
    final SharePopupWindow2.ShareAdapter adapter;

    ShareItemClickListener(SharePopupWindow2.ShareAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // With empty share data nothing happens and the popup stays open.
        if (!ObjectUtils.isNotEmpty(adapter.popupWindow.shareData)) {
            return;
        }

        // 海报卡片
        if (adapter.platformNames[position].equals("share_card")) {
            // Several keys are renamed for the card screen: "description" becomes "desc", "imgUrl"
            // becomes "img_url", "shareImgUrl" becomes "share_img_url" and "url" becomes
            // "share_url".
            Bundle shareCardData = new Bundle();
            shareCardData.putString("title", adapter.popupWindow.shareData.getString("title"));
            shareCardData.putString("desc", adapter.popupWindow.shareData.getString("description"));
            shareCardData.putString("img_url", adapter.popupWindow.shareData.getString("imgUrl"));
            shareCardData.putString("share_img_url", adapter.popupWindow.shareData.getString("shareImgUrl"));
            shareCardData.putString("share_url", adapter.popupWindow.shareData.getString("url"));
            shareCardData.putString("qr_code_notice", adapter.popupWindow.shareData.getString("qr_code_notice"));
            shareCardData.putString("goodsId", adapter.popupWindow.shareData.getString("goodsId"));

            ARouter.getInstance().build("/universal_main/ShareCardActivity").with(shareCardData).navigation();
            adapter.popupWindow.dismiss();
            return;
        }

        // 复制链接
        if (adapter.platformNames[position].equals("link")) {
            ClipData clip = null;
            // Bundle.getInt without a default gives 0 for a missing key, so only an explicit 1004
            // builds the award URL from goodsId plus a uuid. All other types copy the bundle's url
            // with app_id added and no uuid.
            if (1004 == adapter.popupWindow.shareData.getInt("shareType")) {
                String goodsId = adapter.popupWindow.shareData.getString("goodsId");
                String shareUrl = ShareConfig.awardInfoUrl + goodsId;
                shareUrl = ApiEndpoints.appendQuerySeparator(shareUrl) + "uuid=" + UuidEncoder.encode(ScreenUtil2.getDeviceId(adapter.context));
                clip = ClipData.newPlainText("text", shareUrl);
            } else {
                String shareUrl = UrlUtils.appendParam(adapter.popupWindow.shareData.getString("url"), "app_id", ApiEndpoints.defaultPrefix);
                clip = ClipData.newPlainText("text", shareUrl);
            }
            adapter.popupWindow.clipboardManager.setPrimaryClip(clip);
            ToastUtil.show(adapter.context, "内容已复制到剪切板");
            adapter.popupWindow.dismiss();
            return;
        }

        // A missing shareType defaults to 1001, which calls shareRawQuery. A value with no case,
        // such as 1002, shares nothing and leaves the popup open. 1004 calls the auth-stripping
        // shareToPlatform, and 1006 shares a local image file instead of a web page.
        switch (adapter.popupWindow.shareData.getInt("shareType", 1001)) {
            case 1000:
                adapter.popupWindow.shareRawUrl(adapter.platformNames[position], false);
                break;
            case 1001:
                adapter.popupWindow.shareRawQuery(adapter.platformNames[position], false);
                break;
            case 1003:
                adapter.popupWindow.shareFilteredUrl(adapter.platformNames[position], false);
                break;
            case 1004:
                SharePopupWindow2.callShareToPlatform(adapter.popupWindow, adapter.platformNames[position], false);
                break;
            case 1005:
                adapter.popupWindow.shareFilteredQuery(adapter.platformNames[position], false);
                break;
            case 1006:
                SharePopupWindow2.callShareImageToPlatform(adapter.popupWindow, adapter.platformNames[position]);
                break;
        }
    }
}
