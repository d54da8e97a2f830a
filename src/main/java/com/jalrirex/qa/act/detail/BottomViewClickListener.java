/*
 * Forwards the detail page's bottom-bar actions to DetailQaActivity. Back closes the page, share
 * shares the question, the comment button opens the reply popup, and the comment-count area moves
 * the list between its saved anchors.
 */
package com.jalrirex.qa.act.detail;

import com.jalrirex.app.common.ui.view.DetailBottomView;

class BottomViewClickListener implements DetailBottomView.OnBottomClickListener {
    BottomViewClickListener(DetailQaActivity paramDetailQaActivity) {
        this.activity = paramDetailQaActivity;
    }

    final DetailQaActivity activity;

    @Override
    public void onBack() {
        activity.closeActivity();
    }

    @Override
    public void onShare() {
        activity.shareQa();
    }

    /**
     * Praise clicks are switched off in initBottomView, and this callback changes nothing on the
     * page.
     */
    @Override
    public void onPraise(boolean paramBoolean) {
    }

    @Override
    public void onLike(boolean paramBoolean) {
    }

    @Override
    public void onCommentClick() {
        this.activity.showReplyPopup();
    }

    @Override
    public void onCommentLayoutClick() {
        // Each tap calls updateScrollAnchor, which also saves the current list position for the
        // next tap.
        activity.updateScrollAnchor();
    }
}
