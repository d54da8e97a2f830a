/*
 * Fades XAwardCdtv5DetailActivity's header in as the page scrolls: alpha grows linearly from 0 at
 * the top to 1 at scrollThreshold and stays at 1 beyond it.
 */
package com.jalrirex.store.ui.act;

import com.jalrirex.app.common.ui.widget.MyScrollView;

class ScrollAlphaListener implements MyScrollView.OnScrollChangedListener {


    final XAwardCdtv5DetailActivity activity;

    ScrollAlphaListener(XAwardCdtv5DetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        //透明度变化,最大值为1f
        float alpha = 1f;
        if (y < activity.scrollThreshold) {
            alpha = new Float(y) / new Float(activity.scrollThreshold);
        }
        activity.headerView.setAlpha(alpha);
        // Example with threshold 200: y 100 gives 0.5, which keeps the light status bar; y 150
        // gives 0.75, which turns it off.
        if (alpha > 0.6) {
            activity.setLightStatusBar(false);
        } else {
            activity.setLightStatusBar(true);
        }

    }
}
