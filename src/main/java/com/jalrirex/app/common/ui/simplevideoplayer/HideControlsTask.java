/*
 * Runnable that collapses a CustomJZVideoPlayer's controls: it hides the top and bottom bars, the
 * start button and the overlay, closes the URL popup and brings in the collapsed view.
 */
package com.jalrirex.app.common.ui.simplevideoplayer;

import android.view.View;
import android.widget.PopupWindow;

import cn.jzvd.Jzvd;

class HideControlsTask implements Runnable {
    final CustomJZVideoPlayer player;

    HideControlsTask(CustomJZVideoPlayer player) {
        this.player = player;
    }

    /**
     * Hides the controls and the URL popup; the collapsed view is shown unless currentScreen is
     * SCREEN_WINDOW_TINY.
     */
    public void run() {
        this.player.bottomContainer.setVisibility(View.INVISIBLE);
        this.player.topContainer.setVisibility(View.INVISIBLE);
        this.player.startButton.setVisibility(View.INVISIBLE);

        PopupWindow popupWindow = this.player.urlPopupWindow;
        // The popup field can be null, so it is dismissed only when one exists.
        if (popupWindow != null)
            popupWindow.dismiss();


        if (this.player.currentScreen != Jzvd.SCREEN_WINDOW_TINY)
            this.player.collapsedStateView.setVisibility(View.VISIBLE);

        this.player.overlayControlsView.setVisibility(View.INVISIBLE);
    }
}
