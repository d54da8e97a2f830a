/*
 * Handles the channel select dialog's two buttons: cancel closes the dialog, and back returns from
 * a child list to the top-level channel adapter, hides the back button and resizes the window to
 * fit the list now shown.
 */
package com.jalrirex.shot.view.channelselect;

import android.view.View;

import com.jalrirex.shot.R;

class ChannelDialogClickListener implements View.OnClickListener {
    final ChannelSelectDialog dialog;

    ChannelDialogClickListener(ChannelSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dialog.dismiss();
        } else if (id == R.id.img_back) {
            dialog.backButton.setVisibility(View.GONE);
            dialog.listView.setAdapter(dialog.channelAdapter);
            dialog.updateWindowSize();
        }
    }
}
