/*
 * On a player error, shows the replay layout, toasts a "try again later" message and shows the
 * load-error view; returning true reports the error to the player as handled.
 */
package com.jalrirex.app.vr.ui.act;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import core.util.base.ToastUtil;

class ErrorListener implements IMediaPlayer.OnErrorListener {
    final VRActivity activity;

    ErrorListener(VRActivity activity) {
        this.activity = activity;
    }

    public boolean onError(IMediaPlayer player, int what, int extra) {
        this.activity.replayLayout.setVisibility(View.VISIBLE);
        ToastUtil.show(this.activity.context, "播放失败，请稍后重试");
        this.activity.showLoadErrorView();
        return true;
    }
}
