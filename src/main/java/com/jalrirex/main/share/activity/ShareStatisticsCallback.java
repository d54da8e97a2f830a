/*
 * Logs the result of a poster share once the platform reports it, with the user id, the current
 * news id, the activity's title and the result code, then clears the callback from ShareManager.
 * If logging throws, the exception is printed and the clearing is skipped.
 */
package com.jalrirex.main.share.activity;

import core.util.base.ObjectUtils;

import cn.sharesdk.framework.Platform;

import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.share.sdk.ShareManager;

class ShareStatisticsCallback implements ShareManager.ShareResultCallback {
    final ShareCardActivity activity;

    ShareStatisticsCallback(ShareCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Platform platform, int result) {
        // Logging runs unless switchType is "cat_big" or "cat_small"; when isNotEmpty rejects
        // switchType, the equals calls are not evaluated.
        if (!ObjectUtils.isNotEmpty(activity.switchType) ||
                !activity.switchType.equals("cat_big") && !activity.switchType.equals("cat_small")) {
            try {// this is for 海报分享
                StatisticsTool.logShare(
                        UserSession.getUserId(),
                        StatisticsTool.currentNewsId,
                        activity.title,
                        result,
                        "12");
                ShareManager.clearResultCallback();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
