/*
 * Receives the page-change callbacks that the detail adapter forwards and ignores all three of
 * them; it keeps the detail activity, but none of its methods reads it.
 */
package com.jalrirex.shot.readilyshoot.detail;

/**
 * 条目内图片翻页事件：页面本身不需要处理，只接住适配器转发的回调
 */
class ShotExtraListener implements ShotDetailAdapter.PageChangeListener {
    final ShotDetailActivity activity;

    ShotExtraListener(ShotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
