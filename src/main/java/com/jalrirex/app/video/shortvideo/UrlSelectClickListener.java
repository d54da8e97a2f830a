/*
 * Switches the player to the URL option tapped in the URL popup, keeping the playback position,
 * then updates the label and the option colors and closes the popup.
 */
package com.jalrirex.app.video.shortvideo;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

class UrlSelectClickListener implements View.OnClickListener {
    final ShortVideoPlayer player;
    final LinearLayout urlLayout;

    UrlSelectClickListener(ShortVideoPlayer player, LinearLayout urlLayout) {
        this.player = player;
        this.urlLayout = urlLayout;
    }

    @Override
    public void onClick(View view) {
        // The tag must hold the option's Integer index; a view without one fails on unboxing.
        int urlIndex = (Integer) view.getTag();
        this.player.changeUrl(urlIndex, this.player.getCurrentPositionWhenPlaying());
        this.player.urlTextView.setText(this.player.jzDataSource.getCurrentKey().toString());

        // highlight the selected url
        for (int index = 0; index < this.urlLayout.getChildCount(); ++index) {
            // currentUrlIndex is read after changeUrl; the loop assumes that child order matches
            // URL index and that every child is a TextView.
            if (index == this.player.jzDataSource.currentUrlIndex) {
                ((TextView) this.urlLayout.getChildAt(index)).setTextColor(Color.parseColor("#fff85959"));
            } else {
                ((TextView) this.urlLayout.getChildAt(index)).setTextColor(Color.parseColor("#ffffff"));
            }
        }

        PopupWindow urlPopup = this.player.urlPopup;
        // The popup may not exist, so it is dismissed only when set.
        if (urlPopup != null) {
            urlPopup.dismiss();
        }

    }
}
