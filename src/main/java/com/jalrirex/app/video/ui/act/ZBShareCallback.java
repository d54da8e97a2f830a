/*
 * Logs a finished share from the live page's share button, with the share type and the fixed value
 * "3", then clears the result callback from ShareManager.
 */
package com.jalrirex.app.video.ui.act;

import cn.sharesdk.framework.Platform;

import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.share.sdk.ShareManager;

/**
 * 分享回调
 * @see ZBBottomViewListener#onShare()
 */
class ZBShareCallback implements ShareManager.ShareResultCallback {
    final ZBBottomViewListener listener;

    ZBShareCallback(ZBBottomViewListener bottomViewListener) {
        this.listener = bottomViewListener;
    }

    @Override
    public void onResult(Platform platform, int shareType) {
        try {
            StatisticsTool.logShare(UserSession.getUserId(), this.listener.activity.content.getId(), this.listener.activity.content.getTitle(), shareType, "3");
            // Inside the try, so if logging throws, this clear is skipped.
            ShareManager.clearResultCallback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
