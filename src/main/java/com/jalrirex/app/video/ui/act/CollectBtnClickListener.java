/*
 * Handles the collect button in the share popup for one content item. It closes the share dialog,
 * then passes the item to the activity based on the item's current collected flag.
 */
package com.jalrirex.app.video.ui.act;

import android.view.View;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.share.sdk.ShareManager;
import com.jalrirex.share.popup.SharePopupWindow;

/**
 * 点击收藏按钮的内部类
 *
 */
class CollectBtnClickListener implements SharePopupWindow.CollectClickListener{

    final VideoPlayListActivity activity;
    final ContentStruct struct;

    CollectBtnClickListener(VideoPlayListActivity activity, ContentStruct struct) {
        this.activity = activity;
        this.struct = struct;
    }

    @Override
    public void onCollectClick(View view) {
        ShareManager.dismissDialog();

        // Already collected items go to toggleFavorite and all others go to addToFavorites. The
        // flag is read when the click happens, not when the listener is built.
        if (struct.isHasCollected()) {
            activity.toggleFavorite(struct);
        } else {
            activity.addToFavorites(struct);
        }
    }
}
