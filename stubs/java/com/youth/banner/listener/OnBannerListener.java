// Stand-in for the youth banner 1.4.x (com.youth.banner): click on a page (0-based).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
