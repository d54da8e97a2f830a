/*
 * A ColorDrawable whose intrinsic width splits the screen width left over by the measured
 * indicator evenly into one more gap than there are titles, with 8dp as the floor.
 */
package com.jalrirex.main.ui.fragment;

import android.graphics.drawable.ColorDrawable;

import com.jalrirex.app.base.image.ScreenUtil2;

class TitleWidthDrawable extends ColorDrawable {
    final TipsterPageFragment fragment;

    TitleWidthDrawable(TipsterPageFragment fragmentRef) {
        fragment = fragmentRef;
    }

    @Override
    public int getIntrinsicWidth() {
        // Example: a 1080px screen, a 780px indicator and 3 titles give 4 gaps. At 3x, 8dp is
        // 24px, and 4*24+780=876 fits, so the result is 300/4 = 75px. Had the sum exceeded the
        // screen width, 24px would be returned.
        int screenWidth = ScreenUtil2.getScreenWidth(fragment.hostActivity);
        int measureViewWidth = fragment.measureViewWidth(fragment.indicator);
        if (screenWidth < ((fragment.classifyList.size() + 1) * ScreenUtil2.dip2px(fragment.hostActivity, 8.0f)) + measureViewWidth) {
            return ScreenUtil2.dip2px(fragment.hostActivity, 8.0f);
        }
        return (screenWidth - measureViewWidth) / (fragment.classifyList.size() + 1);
    }
}
