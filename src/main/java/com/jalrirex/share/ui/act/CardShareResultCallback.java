/*
 * Logs the outcome of a card share as a statistics record once the share platform reports a
 * result, using the originating activity's switch type and title.
 */
package com.jalrirex.share.ui.act;

import core.util.base.ObjectUtils;

import cn.sharesdk.framework.Platform;

import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.share.sdk.ShareManager;

/**
 * 分享结果回调，记录分享统计
 */

class CardShareResultCallback implements ShareManager.ShareResultCallback {
    final ShareCardActivity activity;

    CardShareResultCallback(ShareCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Platform platform, int status) {

        //板块专区的分享不入库
        if (ObjectUtils.isNotEmpty(activity.switchType) && (activity.switchType.equals("cat_big") || activity.switchType.equals("cat_small")
        )) {
            // Shares from the two category switch types return here without logging and without
            // clearing the registered callback.
            return;
        }

        try {
            // If logShare throws, clearResultCallback is skipped; the exception is only printed
            // and the share flow carries on.
            StatisticsTool.logShare(UserSession.getUserId(), StatisticsTool.currentNewsId,
                    activity.title, status,
                    "12");
            ShareManager.clearResultCallback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
