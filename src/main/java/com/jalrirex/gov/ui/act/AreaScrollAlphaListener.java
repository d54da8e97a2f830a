/*
 * Fades GovAreaSelectedActivity's header in as the page scrolls. Alpha rises linearly from 0 to 1
 * over scrollThreshold pixels, and the header divider line is hidden once alpha passes 0.6.
 */
package com.jalrirex.gov.ui.act;

import com.jalrirex.app.common.ui.widget.MyScrollView;

class AreaScrollAlphaListener implements MyScrollView.OnScrollChangedListener {
    final GovAreaSelectedActivity activity;

    AreaScrollAlphaListener(GovAreaSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        float alpha;
        if (t < activity.scrollThreshold) {
            // For example, a threshold of 300 and t of 150 give alpha 0.5, so the line stays
            // visible; at t 200, alpha is about 0.67 and the line is hidden.
            alpha = new Float(t) / new Float(activity.scrollThreshold);
        } else {
            alpha = 1.0f;
        }
        activity.headerView.setAlpha(alpha);
        if (alpha > 0.6d) {
            activity.headerView.setLineVisible(false);
        } else {
            activity.headerView.setLineVisible(true);
        }
    }
}
