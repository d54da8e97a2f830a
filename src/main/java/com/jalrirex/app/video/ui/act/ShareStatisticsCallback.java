/*
 * Records a completed share of one content item in statistics, using the gID given by the share
 * result, and then clears the share manager's result callback.
 */
package com.jalrirex.app.video.ui.act;

import cn.sharesdk.framework.Platform;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.share.sdk.ShareManager;

/**
 * 分享统计回调内部类
 *
 */
class ShareStatisticsCallback implements ShareManager.ShareResultCallback{

    final VideoPlayListActivity activity;
    final ContentStruct struct;

    ShareStatisticsCallback(VideoPlayListActivity activity, ContentStruct struct) {
        this.activity = activity;
        this.struct = struct;
    }

    @Override
    public void onResult(Platform platform, int gID) {
        try {
            StatisticsTool.logShare(UserSession.getUserId(), struct.getId(),
                    struct.getTitle(), gID, "0");
            // Clearing comes after logging inside the same try block, so if logShare throws, the
            // result callback stays set.
            ShareManager.clearResultCallback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
