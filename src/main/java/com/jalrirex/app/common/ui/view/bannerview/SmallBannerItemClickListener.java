package com.jalrirex.app.common.ui.view.bannerview;

import android.view.View;

/**
 * Reports a tap on a page of a SmallBannerView with the index of its item.
 */
class SmallBannerItemClickListener implements View.OnClickListener {

    final SmallBannerView.SmallBannerPagerAdapter adapter;
    final int position;

    SmallBannerItemClickListener(SmallBannerView.SmallBannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SmallBannerView bannerView = adapter.owner();
        if (bannerView.onBannerClickListener != null) {
            bannerView.onBannerClickListener.OnBannerClick(bannerView.toRealPosition(position));
        }
    }
}
