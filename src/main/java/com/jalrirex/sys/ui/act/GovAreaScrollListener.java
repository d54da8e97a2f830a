/*
 * Fades the sticky header in as the page scrolls, and switches the status bar style once the
 * header is mostly opaque.
 */
package com.jalrirex.sys.ui.act;

import com.jalrirex.app.common.ui.widget.MyScrollView;

//页面滚动事件响应
class GovAreaScrollListener implements MyScrollView.OnScrollChangedListener {
    final GovAreaActivity activity;

    GovAreaScrollListener(GovAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

        float alpha = 1.0f;

        // Below scrollOffset, alpha is t divided by scrollOffset, so 150 of 300 gives 0.5. At or
        // past the offset alpha stays at 1.
        if (t < activity.scrollOffset) {
            alpha = new Float(t) / new Float(activity.scrollOffset);
        }

        //透明度
        activity.stickyHeaderView.setAlpha(alpha);

        if (alpha > 0.6) {
            activity.setLightStatusBar(false);
        } else {
            activity.setLightStatusBar(true);
        }
    }
}
