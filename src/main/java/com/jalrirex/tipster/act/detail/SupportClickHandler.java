/*
 * Sends a tap on the support button to the activity's requestSupport, using the activity's
 * tipsterId as it stands at tap time.
 */
package com.jalrirex.tipster.act.detail;

import android.view.View;

class SupportClickHandler implements TipsterSupportView.SupportClickListener {
    final JnTipsterDetailActivity activity;

    SupportClickHandler(JnTipsterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSupportClick(View view) {
        this.activity.requestSupport(this.activity.tipsterId);
    }
}
