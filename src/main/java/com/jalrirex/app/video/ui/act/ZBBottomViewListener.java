/*
 * Routes the live page's bottom-bar buttons to VideoZBActivity: back, favourite, comments and
 * share. Sharing builds a replay link or a live link from the activity's content, and
 * ZBShareCallback is registered first so a completed share is logged.
 */
package com.jalrirex.app.video.ui.act;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.jalrirex.app.common.ui.view.DetailBottomView;
import com.jalrirex.share.sdk.ShareManager;

import core.util.base.ObjectUtils;

import java.net.URLEncoder;

/**
 * 底部按钮事件监听
 */
class ZBBottomViewListener implements DetailBottomView.OnBottomClickListener {
    final VideoZBActivity activity;

    ZBBottomViewListener(VideoZBActivity videoZBActivity) {
        this.activity = videoZBActivity;
    }

    @Override
    public void onBack() {
        // In portrait, back closes the page; otherwise it first returns to portrait and
        // shows the header again.
        if (this.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this.activity.closeActivity();
        } else {
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            this.activity.headerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Praise taps are ignored on this page.
     */
    @Override
    public void onPraise(boolean like) {

    }

    @Override
    public void onLike(boolean like) {
        // Favourite taps do nothing until content has loaded.
        if (ObjectUtils.isNotEmpty(this.activity.content)) {
            if (like) {
                this.activity.addFavorite();
            } else {
                this.activity.removeFavorite();
            }
        }
    }

    @Override
    public void onCommentClick() {
        this.activity.showCommentPopup();
    }

    @Override
    public void onCommentLayoutClick() {
        this.activity.updateScrollPosition();
    }

    @Override
    public void onShare() {
        // Registered before sharing, so the result callback is in place when the share completes.
        ShareManager.setCollectListener(new ZBShareCallback(this));
        if (this.activity.isReplay && ObjectUtils.isNotEmpty(this.activity.content)) {
            String url = this.activity.content.getUrl();
            if (ObjectUtils.isNotEmpty(url)) {
                // A separator is added only to a non-empty URL: one that already has a query gets
                // "&", one without gets "?".
                url = url.contains("?") ? url + "&" : url + "?";
            }
            if (this.activity.playBillItem != null) {
                // Appends the programme's date, URL-encoded title and start and end times; the
                // one-argument encode uses the platform default charset.
                url = url + "date=" + this.activity.date + "&title=" + URLEncoder.encode(this.activity.playBillItem.getTitle()) + "&start_time=" + this.activity.playBillItem.getStart_time_str() + "&end_time=" + this.activity.playBillItem.getEnd_time_str();
            }
            // Replay shares go out as dated links carrying the content's start time, with conTitle
            // as the title.
            ShareManager.shareDatedLink(this.activity.context, url, this.activity.content.getThumb(), this.activity.content.getThumb_share(),
                    this.activity.conTitle, this.activity.shareDescription, this.activity.pageName, "hui_fang_share", this.activity.content.getStart_time() + "", "长按二维码\n阅读全文", null);
            // Both branches keep the content URL in sessionKey.
            this.activity.sessionKey = this.activity.content.getUrl();
        } else if (ObjectUtils.isNotEmpty(this.activity.content)) {
            // Live shares put a fixed live label in front of the title.
            String title = "直播 | " + this.activity.content.getTitle();
            ShareManager.shareWebPage(this.activity.context, this.activity.content.getUrl(), this.activity.content.getThumb(), this.activity.content.getThumb_share(),
                    title, this.activity.shareDescription, this.activity.pageName, "video_play_share", "长按二维码\n观看直播", null);
            this.activity.sessionKey = this.activity.content.getUrl();
        }
    }

}
