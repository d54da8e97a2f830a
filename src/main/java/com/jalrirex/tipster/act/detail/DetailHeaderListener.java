package com.jalrirex.tipster.act.detail;

import android.view.View;

/**
 * Forwards the header's support click to the activity, reading detailId when the click
 * happens rather than when the listener is built.
 */
class DetailHeaderListener implements TipsterSupportView.SupportClickListener {
    final TipsterDetailActivity activity;

    DetailHeaderListener(TipsterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSupportClick(View view) {
        activity.likeTipster(activity.detailId);
    }
}
