// Stand-in for the youth banner 1.4.x (com.youth.banner): the older click listener.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
