/*
 * Routes taps on the broadcast screen's bottom bar to the activity. Back closes the screen, like
 * toggles the favourite, the two comment targets open the popup or the full comment page, and
 * share starts a web-page share with a statistics callback. Praise taps are ignored. Like and
 * share do nothing until activity.currentItem is set.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.common.ui.view.DetailBottomView;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.share.sdk.ShareManager;

import core.util.base.ObjectUtils;

class DetailBottomClickListener implements DetailBottomView.OnBottomClickListener {
    final AudioBroadcastActivity activity;

    DetailBottomClickListener(AudioBroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.closeActivity();
    }

    @Override
    public void onPraise(boolean isPraised) {
    }

    @Override
    public void onLike(boolean isLiked) {
        if (ObjectUtils.isNotEmpty(activity.currentItem)) {
            activity.toggleFavorite(activity.currentItem);
        }
    }

    @Override
    public void onCommentClick() {
        activity.showCommentPopup();
    }

    @Override
    public void onCommentLayoutClick() {
        // Opens the full comment page for the current item. Ignored until currentItem is set.
        if (!ObjectUtils.isNotEmpty(activity.currentItem)) {
            return;
        }
        // switchType and liveType come from the activity, not the item; the remaining flags and 11
        // are fixed for this screen.
        JumpUtils.openComment(
                activity.context,
                activity.currentItem.getCatid(),
                activity.currentItem.getId(),
                activity.switchType,
                activity.liveType,
                activity.currentItem.getAllow_audio_comment(),
                activity.currentItem.getTitle(),
                false, false, false, false, false,
                11
        );
    }

    @Override
    public void onShare() {
        if (ObjectUtils.isNotEmpty(activity.currentItem)) {
            // The description falls back from share_description to description and then to an
            // empty string. For example, an empty share text with description "News" gives "News".
            String shareDesc = "";
            if (ObjectUtils.isNotEmpty(activity.currentItem.getShare_description())) {
                shareDesc = activity.currentItem.getShare_description();
            } else if (ObjectUtils.isNotEmpty(activity.currentItem.getDescription())) {
                shareDesc = activity.currentItem.getDescription();
            }

            // The result callback is registered before the share starts, so it is in place when
            // the platform reports back; SharePlatformCallback clears it again after logging.
            ShareManager.setCollectListener(new SharePlatformCallback(this));

            String shareTitle = "直播 | " + activity.currentItem.getTitle();
            ShareManager.shareWebPage(
                    activity.context,
                    activity.currentItem.getUrl(),
                    activity.currentItem.getThumb(),
                    activity.currentItem.getThumb_share(),
                    shareTitle,
                    shareDesc,
                    activity.pageName,
                    "live_cast_share",
                    "长按二维码\n收听电台",
                    null
            );
            // The shared URL is stored in the activity's sessionKey after the share call returns.
            activity.sessionKey = activity.currentItem.getUrl();
        }
    }
}
