/*
 * One-shot layout listener that scrolls scrollView to the child at selectedIndex by adding up the
 * heights of the children before it once layout is done.
 */
package com.jalrirex.main.demand;

import android.view.ViewTreeObserver;

/**
 * 布局完成后滚动到选中项位置的监听器
 */
class ScrollToBottomListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DianBoViewNew dianBoView;

    ScrollToBottomListener(DianBoViewNew dianBoView) {
        this.dianBoView = dianBoView;
    }

    @Override
    public void onGlobalLayout() {
        int totalHeight = 0;
        // 累加选中项之前各子视图的高度
        for (int i = 0; i < dianBoView.selectedIndex; i++) {
            // Needs at least selectedIndex children; for example, heights 100 and 150 with
            // selectedIndex 2 give a scroll target of 250.
            totalHeight += dianBoView.contentLayout.getChildAt(i).getHeight();
        }
        // 平滑滚动到计算出的高度
        dianBoView.scrollView.smoothScrollTo(0, totalHeight);
        // 移除监听器
        dianBoView.contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
