/*
 * Bottom bar handler for the award detail page: back closes the activity passed in, while share,
 * praise, comment, like and comment-area events are ignored.
 */
package com.jalrirex.store.ui.act;

import com.jalrirex.app.common.ui.view.DetailBottomView;

class XAwardDetailBottomListener implements DetailBottomView.OnBottomClickListener {
    final XAwardCdtv5DetailActivity activity;

    XAwardDetailBottomListener(XAwardCdtv5DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }

    @Override
    public void onShare() {
    }

    @Override
    public void onPraise(boolean isPraise) {

    }
    @Override
    public void onCommentClick() {
    }

    @Override
    public void onLike(boolean isLike) {
    }

    @Override
    public void onCommentLayoutClick() {
    }
}
