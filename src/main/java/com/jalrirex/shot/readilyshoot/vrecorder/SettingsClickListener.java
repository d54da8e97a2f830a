/*
 * Dialog button listener that closes the dialog and then opens the system Settings screen from the
 * held activity; the button index is not checked, so every button using it does the same.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * 设置事件监听，去系统设置
 */
class SettingsClickListener implements DialogInterface.OnClickListener {
    final VideoPlayerActivity activity;

    SettingsClickListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        activity.startActivity(intent);
    }
}
