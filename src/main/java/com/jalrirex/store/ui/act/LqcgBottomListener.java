/*
 * Bottom-bar listener for NXLQCGActivity. Back calls closeActivity, and share passes the
 * activity's commodity name, page name, image url (used twice), item id, url and description to
 * ShareManager. Refresh and close have no action.
 */
package com.jalrirex.store.ui.act;

import com.jalrirex.app.common.ui.view.DetailBottomView3;
import com.jalrirex.share.sdk.ShareManager;

/**
 * 底部按钮监听
 */
class LqcgBottomListener implements DetailBottomView3.OnBottomThreeClickListener {

    final NXLQCGActivity activity;
    LqcgBottomListener(NXLQCGActivity activity){
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.closeActivity();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onShare() {
        ShareManager.shareContent(activity.context, activity.commodityName, activity.pageName, activity.imageUrl, activity.imageUrl, activity.itemId, activity.url, activity.description, "长按二维码\n阅读全文", null);
    }
}
