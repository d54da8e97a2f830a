/*
 * Toggles the player's sound from the volume icon, using the icon drawable's level as the current
 * state, where level 0 means sound is on.
 */
package com.jalrirex.app.common.ui.view.multi;

import android.view.View;

import cn.jzvd.JZMediaManager;

class VolumeToggleListener implements View.OnClickListener {

    final MultiLiveBigVideoView view;

    VolumeToggleListener(MultiLiveBigVideoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        try {
            // Level 0 mutes both channels and switches the icon to level 1. Any other level
            // restores full volume and sets level 0. soundOn is kept in step either way.
            if(view.volumeImg.getDrawable().getLevel() == 0){
                view.soundOn = false;
                JZMediaManager.instance().jzMediaInterface.setVolume(0f, 0f);//关闭声音
                view.volumeImg.getDrawable().setLevel(1);
            }else{
                view.soundOn = true;
                JZMediaManager.instance().jzMediaInterface.setVolume(1f, 1f);//开启声音
                view.volumeImg.getDrawable().setLevel(0);
            }
        } catch (Exception e) {
            // Any exception is printed, and the click otherwise has no further effect.
            e.printStackTrace();
        }
    }
}
