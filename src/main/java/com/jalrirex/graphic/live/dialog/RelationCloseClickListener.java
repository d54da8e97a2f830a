/*
 * Click handler that dismisses the relation dialog it was built with; that dialog attaches it to
 * its close button.
 */
package com.jalrirex.graphic.live.dialog;

import android.view.View;

/**
 * desc : 关闭按钮监听器
 */
class RelationCloseClickListener implements View.OnClickListener {

    final RelationDialog dialog;

    RelationCloseClickListener(RelationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
