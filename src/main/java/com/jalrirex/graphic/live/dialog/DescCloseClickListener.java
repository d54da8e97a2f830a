/*
 * Click handler that dismisses the description dialog it was built with; that dialog attaches it
 * to its close button.
 */
package com.jalrirex.graphic.live.dialog;

import android.view.View;

/**
 * desc : 关闭按钮点击监听器
 */
class DescCloseClickListener implements View.OnClickListener {

    final LiveDescDialog dialog;

    DescCloseClickListener(LiveDescDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
