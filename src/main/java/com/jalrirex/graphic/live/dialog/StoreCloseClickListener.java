/*
 * Click handler that dismisses the goods dialog it was built with; that dialog attaches it to its
 * close button.
 */
package com.jalrirex.graphic.live.dialog;

import android.view.View;

/**
 * desc : 关闭按钮点击
 */
class StoreCloseClickListener implements View.OnClickListener {

    final LiveStoreDialog dialog;

    StoreCloseClickListener(LiveStoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
