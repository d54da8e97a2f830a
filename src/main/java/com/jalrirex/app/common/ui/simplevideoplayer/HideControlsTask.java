package com.jalrirex.app.common.ui.simplevideoplayer;

import android.view.View;
import android.widget.PopupWindow;

class HideControlsTask implements Runnable {
    final CustomJZVideoPlayer p;

    HideControlsTask(CustomJZVideoPlayer paramCustomJZVideoPlayer) {
        this.p = paramCustomJZVideoPlayer;
    }

    /**
     * Hides the controls and the URL popup; the collapsed view is shown unless currentScreen is 3.
     */
    public void run() {
        this.p.bottomContainer.setVisibility(View.INVISIBLE);
        this.p.topContainer.setVisibility(View.INVISIBLE);
        this.p.startButton.setVisibility(View.INVISIBLE);

        PopupWindow popupWindow = this.p.urlPopupWindow;
        if (popupWindow != null)
            popupWindow.dismiss();


        if (this.p.currentScreen != 3)
            this.p.collapsedStateView.setVisibility(View.VISIBLE);

        this.p.overlayControlsView.setVisibility(View.INVISIBLE);
    }
}
