/*
 * Keeps AudioBroadcastView in step with its pager. Each selected page updates the turntable
 * images, and a real station page also updates the shared currentIndex and notifies the item
 * listener. Each time the pager settles, it schedules the scroll-end callback and jumps off a wrap
 * copy onto the real page that copy mirrors.
 */
package com.jalrirex.audio.record;

import android.support.v4.view.ViewPager;

import com.jalrirex.app.common.model.LiveItemStruct;
import core.util.base.Logger;
import core.util.base.ObjectUtils;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final AudioBroadcastView view;

    PageChangeListener(AudioBroadcastView view){
        this.view = view;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        Logger.debug("onPageScrolled");

    }

    @Override
    public void onPageSelected(int index) {
        Logger.debug("onPageSelected");

        view.selectedPage = index;
        if(ObjectUtils.isNotEmpty(view.itemSelectedListener)) {
            // ignore the beginning and ending
            if((index != 0) && (index != view.items.size()-1)) {
                // With pages [C, A, B, C, A], page 2 reports B with list index 1, while pages 0
                // and 4 are wrap copies and report nothing.
                view.currentIndex = index;
                view.itemSelectedListener.onItemSelected(view.items.get(index),index-1);
            }
        }

        // update the turntable images for the selected page
        view.setRecorderImg(index);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger.debug("onPageScrollStateChanged "+state);
        if (state != ViewPager.SCROLL_STATE_IDLE) {
            return;
        }

        if(state == ViewPager.SCROLL_STATE_IDLE){
            if(ObjectUtils.isNotEmpty(view.scrollEndListener)) {
                view.recordPager.postDelayed(new ScrollEndRunnable(this), 200);
            }
        }

        //判断pager的位置 如果是在第一页就跳转到倒数第二页（p-2 ）
        //如果是在末页，跳转到第2页 (p=1)  设置 setCurrentItem(position, false) 用于去掉跳转颤抖现象
        //判断 是否是首尾，是首尾再进行跳转
        if (view.selectedPage == 0) {
            // With 5 pages, page 0 jumps to 3 and page 4 jumps to 1. The jump has no animation and
            // selects the real page, which onPageSelected then reports.
            view.recordPager.setCurrentItem(view.recordViews.size() - 2, false);
        } else if (view.selectedPage == view.recordViews.size() - 1) {
            view.recordPager.setCurrentItem(1, false);
        }
    }
}
