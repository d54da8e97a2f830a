/*
 * Logs a completed share of the broadcast activity's current item, reached through the bottom-bar
 * listener, then removes the result callback from ShareManager.
 */
package com.jalrirex.audio.ui.act;

import cn.sharesdk.framework.Platform;

import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.share.sdk.ShareManager;

class SharePlatformCallback implements ShareManager.ShareResultCallback {
    final DetailBottomClickListener parent;

    SharePlatformCallback(DetailBottomClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Platform platform, int shareType) {
        try {
            StatisticsTool.logShare(UserSession.getUserId(), 
                    parent.activity.currentItem.getId(),
                    parent.activity.currentItem.getTitle(), 
                    shareType, 
                    "5");
            // Removal sits inside the try after logging, so if logging throws, the callback stays
            // registered.
            ShareManager.clearResultCallback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
