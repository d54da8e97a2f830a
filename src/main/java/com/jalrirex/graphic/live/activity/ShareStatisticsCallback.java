/*
 * Logs a share of the current live item with the user id, live id, title and platform code when
 * ShareManager reports a result.
 */
package com.jalrirex.graphic.live.activity;

import cn.sharesdk.framework.Platform;

import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.share.sdk.ShareManager;
import core.util.base.ObjectUtils;

/**
 * Share callback logging the live share statistics.
 */
class ShareStatisticsCallback implements ShareManager.ShareResultCallback {

    private final TwLiveDetailActivity activity;

    ShareStatisticsCallback(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Platform platform, int platformCode) {
        // Any exception from logging is printed and swallowed, so a share result never fails this
        // callback.
        try {
            if (ObjectUtils.isNotEmpty(activity.liveInfo)) {
                StatisticsTool.logShare(UserSession.getUserId(), activity.liveInfo.getId(), activity.liveInfo.getTitle(), platformCode, "2");
                // The result callback is cleared only after a successful log. Without cached live
                // info, clearResultCallback is not called.
                ShareManager.clearResultCallback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
