/*
 * Click handler for one banner page. It maps the page's adapter position through getRealPosition
 * and reports the real index to the banner's onBannerListener, which must be set before any click.
 */
package com.jalrirex.app.common.ui.view.multi;

import android.view.View;

class BannerItemClickListener implements android.view.View.OnClickListener {
    final CustomBanner.BannerPagerAdapter outer;
    final int position;

    BannerItemClickListener(CustomBanner.BannerPagerAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        outer.banner.onBannerListener.OnBannerClick(outer.banner.getRealPosition(position));
    }
}
