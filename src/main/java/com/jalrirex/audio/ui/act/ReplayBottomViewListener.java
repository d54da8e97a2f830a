/*
 * Routes the replay page's bottom bar actions to the activity. Share builds a web page share from
 * the content. The like button toggles favourite state, the comment buttons open the popup or
 * scroll to the comments, and back finishes. The praise action does nothing.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.common.ui.view.DetailBottomView;
import com.jalrirex.share.sdk.ShareManager;

import core.util.base.ObjectUtils;

/**
 * 底部操作栏监听（回放页）
 */
class ReplayBottomViewListener implements DetailBottomView.OnBottomClickListener {

    final AudioReplayActivity activity;

    ReplayBottomViewListener(AudioReplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPraise(boolean isLike) {

    }

    @Override
    public void onShare() {
        // Both the thumb and the share thumb are passed, together with the prepared shareContent
        // and a fixed two-line caption about long-pressing the QR code to listen.
        ShareManager.shareWebPage(activity.context, activity.content.getUrl(),
                activity.content.getThumb(), activity.content.getThumb_share(),
                activity.content.getTitle(), activity.shareContent, activity.pageName,
                "live_cast_share", "长按二维码\n收听音频", null);
    }

    @Override
    public void onLike(boolean praised) {
        // Nothing happens when content is empty; true goes to removeFavorite, false to addFavorite.
        if (ObjectUtils.isNotEmpty(activity.content)) {
            if (praised) {
                activity.removeFavorite();
            } else {
                activity.addFavorite();
            }
        }
    }

    @Override
    public void onCommentClick() {
        activity.showCommentPopup();
    }

    @Override
    public void onBack() {
        activity.finish();
    }

    @Override
    public void onCommentLayoutClick() {
        // Scrolling to the comments is left to updateCommentScroll, which uses the offset that the
        // scroll listener records.
        activity.updateCommentScroll();
    }
}
