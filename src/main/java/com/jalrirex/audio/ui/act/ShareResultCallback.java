/*
 * Logs a share result for the activity's current content, which it reaches through the parent
 * bottom-bar listener.
 */
package com.jalrirex.audio.ui.act;

import cn.sharesdk.framework.Platform;

import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.share.sdk.ShareManager;

class ShareResultCallback implements ShareManager.ShareResultCallback{

    final DetailBottomListener parent;

    ShareResultCallback(DetailBottomListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Platform platform, int state) {
        // Logging errors are caught and printed. The finally block always clears the share
        // callback, so this instance handles a single share.
        try {
            StatisticsTool.logShare(UserSession.getUserId(), parent.activity.content.getId(), parent.activity.content.getTitle(), state, "12");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ShareManager.clearResultCallback();
        }
    }
}
