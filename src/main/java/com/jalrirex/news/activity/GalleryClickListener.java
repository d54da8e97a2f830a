/*
 * On click, opens the image gallery screen for the activity's current article through ARouter,
 * passing its category and content IDs and its flags in a Bundle.
 */
package com.jalrirex.news.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

class GalleryClickListener implements View.OnClickListener {
    
    final ContentCallback host;
    
    GalleryClickListener(ContentCallback host) {
        this.host = host;
    }
    
    /**
     * 点击跳转到图集
     */
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("catID", host.activity.content.getCatid());
        bundle.putString("conID", host.activity.content.getId());
        // Server flags arrive as strings, and only "1" counts as true; isTxtImg is always true
        // from this entry point.
        bundle.putBoolean("isCdtv5",
                "1".equals(host.activity.content.getIs_cdtv5()));
        bundle.putBoolean("isAward",
                "1".equals(host.activity.content.getIs_award()));
        bundle.putBoolean("isTxtImg", true);
        bundle.putBoolean("isFirstCheck", host.activity.isFirstCheck);
        ARouter
                .getInstance().build("/universal_images/PicsWatchGalleryActivity")
                .with(bundle).navigation();
    }
    
}
