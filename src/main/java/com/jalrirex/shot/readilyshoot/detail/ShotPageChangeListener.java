package com.jalrirex.shot.readilyshoot.detail;

import android.support.v4.view.ViewPager;

import core.util.base.ObjectUtils;

/**
 * Updates the page counter and forwards page events to the holder's page listener when one is set.
 */
class ShotPageChangeListener implements ViewPager.OnPageChangeListener {
    final ShotViewHolder holder;

    ShotPageChangeListener(ShotViewHolder shotViewHolder) {
        this.holder = shotViewHolder;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (ObjectUtils.isNotEmpty(holder.pageListener)) {
            holder.pageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (ObjectUtils.isNotEmpty(holder.pageListener)) {
            holder.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Counter is 1-based: index 0 of 3 pages reads 1/3.
        holder.pageText.setText((position + 1) + "/" + holder.pagerAdapter.getCount());
        if (ObjectUtils.isNotEmpty(holder.pageListener)) {
            holder.pageListener.onPageSelected(position);
        }
        // Any playing video is released on every page change.
        holder.releaseVideo();
    }
}
