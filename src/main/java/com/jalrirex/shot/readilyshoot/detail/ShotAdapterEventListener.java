/*
 * Extra-event listener for the shot detail adapter that only stores the activity and overrides no
 * methods.
 */
package com.jalrirex.shot.readilyshoot.detail;

/**
 * 功能描述：ShotDetailAdapter 的扩展事件监听器
 */
class ShotAdapterEventListener implements ShotDetailAdapter.ItemExtraListener {

    private final ShotDetailActivity activity;

    ShotAdapterEventListener(ShotDetailActivity activity) {
        this.activity = activity;
    }
}
