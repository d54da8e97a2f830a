/*
 * Receives the share outcome registered by DbBottomViewListener.onShare, logs it against the
 * current content through StatisticsTool and then unregisters itself from ShareManager.
 */
package com.jalrirex.app.video.ui.act;

import cn.sharesdk.framework.Platform;

import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.share.sdk.ShareManager;

/**
 * 分享结果回调
 *
 */
class DbShareCallback implements ShareManager.ShareResultCallback {
    final DbBottomViewListener owner;

    DbShareCallback(DbBottomViewListener commentPopupListener) {
        owner = commentPopupListener; }

    @Override
    public void onResult(Platform platform, int result) {
        try {
            // The activity is reached through the owning bottom-bar listener, and the platform's
            // result code is passed to the log unchanged alongside the fixed "0" tag.
            StatisticsTool.logShare(UserSession.getUserId(), owner.activity.currentContent.getId(),
                    owner.activity.currentContent.getTitle(), result, "0");
            //清空监听
            ShareManager.clearResultCallback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
