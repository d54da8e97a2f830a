/*
 * Receives share results from ShareManager and logs a share statistic with the user, the
 * activity's content id and title, and the result code. It then unregisters itself through
 * clearResultCallback.
 */
package com.jalrirex.images.activity;

import cn.sharesdk.framework.Platform;

import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.share.sdk.ShareManager;

/**
 * 分享回调,分享统计
 */
class ShareResultListener implements ShareManager.ShareResultCallback {
    final PicsWatchGalleryActivity activity;

    ShareResultListener(PicsWatchGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Platform platform, int i) {
        // If logging throws, clearResultCallback is skipped as well, because both calls share this
        // try block.
        try {
            StatisticsTool.logShare(UserSession.getUserId(), activity.content.getId(), activity.content.getTitle(), i, "12");
            ShareManager.clearResultCallback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
