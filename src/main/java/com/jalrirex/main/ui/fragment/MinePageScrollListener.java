/*
 * Fades MinePageFragment's header in as the scroll view moves. Below scrollOffset the fraction is
 * y divided by scrollOffset; at or beyond it the fraction is 1 and hasPendingRefresh is set.
 * Example: with an offset of 200 and y of 50, the fraction is 0.25, giving a background alpha of
 * 63 and a title alpha of 0.25.
 */
package com.jalrirex.main.ui.fragment;

import com.jalrirex.app.common.ui.widget.MyScrollView;

class MinePageScrollListener implements MyScrollView.OnScrollChangedListener {
    final MinePageFragment fragment;
    MinePageScrollListener(MinePageFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        float collapsedState;
        if (y < fragment.scrollOffset) {
            collapsedState = (float) (y) / (float) (fragment.scrollOffset);
            fragment.hasPendingRefresh = false;
        } else {
            collapsedState = 1f;
            fragment.hasPendingRefresh = true;
        }

        // mutate keeps this alpha change from affecting other users of the same drawable.
        fragment.headerView.getBackground().mutate().setAlpha((int) (collapsedState * 255f));
        fragment.headerView.getTvTitle().setAlpha(collapsedState);
    }
}
