/*
 * Click handler for entries in a CustomJZVideoPlayer's URL popup. It switches to the tapped URL at
 * the current position, shows the new key, highlights only the selected entry and closes the
 * popup.
 */
package com.jalrirex.app.common.ui.simplevideoplayer;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

class UrlSelectListener implements View.OnClickListener {
    final CustomJZVideoPlayer player;
    final LinearLayout oneContainer;

    UrlSelectListener(CustomJZVideoPlayer player, LinearLayout container) {
        this.player = player;
        this.oneContainer = container;
    }

    public void onClick(View view) {
        // Each entry's tag must be its Integer index, matching the order of children in the
        // container.
        int i = ((Integer) view.getTag()).intValue();
        this.player.changeUrl(i, this.player.getCurrentPositionWhenPlaying());
        this.player.urlKeyTextView.setText(this.player.jzDataSource.getCurrentKey().toString());

        // The variable i is reused: the loop recolors every child, then dismisses the popup once i
        // reaches the child count.
        for (i = 0;; i++) {
            if (i >= this.oneContainer.getChildCount()) {

                PopupWindow popupWindow = this.player.urlPopupWindow;
                if (popupWindow != null)
                    popupWindow.dismiss();

                return;
            }

            if (i == this.player.jzDataSource.currentUrlIndex)
                ((TextView)this.oneContainer.getChildAt(i)).setTextColor(Color.parseColor("#fff85959"));
            else
                ((TextView)this.oneContainer.getChildAt(i)).setTextColor(Color.parseColor("#ffffff"));
        }
    }
}
