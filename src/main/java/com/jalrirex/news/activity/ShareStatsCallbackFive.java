/*
 * Logs a share outcome to statistics. The log holds the user id, the activity's content id and
 * title, the status and the fixed tag "4", and the share result callback is then cleared.
 */
package com.jalrirex.news.activity;

import cn.sharesdk.framework.Platform;

import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.share.sdk.ShareManager;

class ShareStatsCallbackFive implements ShareManager.ShareResultCallback {
  final TxtImgRefreshCopyActivity activity;
  ShareStatsCallbackFive(TxtImgRefreshCopyActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onResult(Platform platform, int status) {
    try {
      StatisticsTool.logShare(UserSession.getUserId(), activity.content.getId(),activity.content.getTitle(),status,"4");
      // Clearing comes after logging in the same try, so if logging throws, the exception is
      // printed and the callback is not cleared.
      ShareManager.clearResultCallback();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
