/*
 * Page listener that holds its dialog but overrides no callback, so every page event it receives
 * is a no-op.
 */
package com.jalrirex.graphic.live.dialog;

import android.support.v4.view.ViewPager;

/**
 * 相关直播弹窗的翻页监听（标签由 ViewPagerHelper 跟随）
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final RelationDialog dialog;

    PageChangeListener(RelationDialog dialog) {
        this.dialog = dialog;
    }
}
