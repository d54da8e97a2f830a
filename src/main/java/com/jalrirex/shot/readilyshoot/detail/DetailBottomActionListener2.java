/*
 * Routes bottom-bar clicks of the shot detail screen to the activity: back, share, comment and
 * comment-area clicks each call one activity method, while praise and like are accepted but do
 * nothing.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.common.ui.view.DetailBottomView;

class DetailBottomActionListener2 implements DetailBottomView.OnBottomClickListener {
    final DetailShotActivity activity;

    DetailBottomActionListener2(DetailShotActivity detailShotActivity) {
        this.activity = detailShotActivity;
    }

    /**
     * Praise and like clicks are ignored, along with their flag.
     */
    @Override
    public void onPraise(boolean flag) {
    }

    @Override
    public void onLike(boolean flag) {
    }

    @Override
    public void onBack() {
        this.activity.closeActivity();
    }

    @Override
    public void onShare() {
        this.activity.share();
    }

    @Override
    public void onCommentClick() {
        this.activity.showCommentPopup();
    }

    @Override
    public void onCommentLayoutClick() {
        this.activity.updateCommentScroll();
    }
}
