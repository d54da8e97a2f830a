package com.jalrirex.app.common.ui.view.bannerview;

import android.view.View;

/**
 * Reports a tap on a page of a SmallBannerView with the index of its item.
 */
class SmallBannerListClickListener implements View.OnClickListener {

    final SmallBannerView.SmallBannerPagerAdapter adapter;
    final int position;

    SmallBannerListClickListener(SmallBannerView.SmallBannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SmallBannerView bannerView = adapter.owner();
        if (bannerView.listener != null) {
            bannerView.listener.OnBannerClick(bannerView.toRealPosition(position));
        }
    }
}
