package com.jalrirex.app.common.ui.simplevideoplayer;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

class UrlSelectListener implements View.OnClickListener {
    final CustomJZVideoPlayer p;
    final LinearLayout oneContainer;

    UrlSelectListener(CustomJZVideoPlayer paramCustomJZVideoPlayer, LinearLayout paramLinearLayout) {
        this.p = paramCustomJZVideoPlayer;
        this.oneContainer = paramLinearLayout;
    }

    public void onClick(View paramView) {
        // Each option view's tag must hold an Integer URL index.
        int i = ((Integer) paramView.getTag()).intValue();
        this.p.changeUrl(i, this.p.getCurrentPositionWhenPlaying());
        this.p.urlKeyTextView.setText(this.p.jzDataSource.getCurrentKey().toString());

        // Recolors every child, highlighting the one at currentUrlIndex; children must be
        // TextViews in the same order as the URLs. The popup is dismissed after the loop.
        for (i = 0;; i++) {
            if (i >= this.oneContainer.getChildCount()) {

                PopupWindow popupWindow = this.p.urlPopupWindow;
                if (popupWindow != null)
                    popupWindow.dismiss();

                return;
            }

            if (i == this.p.jzDataSource.currentUrlIndex)
                ((TextView)this.oneContainer.getChildAt(i)).setTextColor(Color.parseColor("#fff85959"));
            else
                ((TextView)this.oneContainer.getChildAt(i)).setTextColor(Color.parseColor("#ffffff"));
        }
    }
}
