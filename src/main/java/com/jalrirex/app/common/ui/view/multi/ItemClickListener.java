package com.jalrirex.app.common.ui.view.multi;

import android.view.View;

/**
 * Reports a tap on a CustomBanner page to its OnBannerClickListener with the item's index.
 */
class ItemClickListener implements View.OnClickListener {
    final CustomBanner.BannerPagerAdapter outer;
    final int position;

    ItemClickListener(CustomBanner.BannerPagerAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        outer.banner.onItemClickListener.OnBannerClick(outer.banner.getRealPosition(position));
    }
}
