/*
 * Receives the resolved play URL for a SimpleJZVideoPlayer. A successful reply is set up in the
 * normal screen with the saved position as the resume point, then started by a delayed
 * start-button click, and PlayListener gets onPlayStart. Failures and other replies do nothing.
 */
package com.jalrirex.app.common.ui.simplevideoplayer;

import cn.jzvd.Jzvd;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.NewPlayUrl;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import okhttp3.Call;

class SimpleUrlLoadCallback extends JsonCallback<SingleResult<NewPlayUrl>> {
    final SimpleJZVideoPlayer player;

    SimpleUrlLoadCallback(SimpleJZVideoPlayer player) {
        this.player = player;
    }

    public void onError(Call call, Exception e) {
    }

    public void onResponse(SingleResult<NewPlayUrl> result) {
        if ((ObjectUtils.isNotEmpty(result)) &&
                (result.getCode() == 0) && (ObjectUtils.isNotEmpty(result.getData()))) {

            String url = result.getData().getUrl();
            this.player.seekToInAdvance = this.player.getRecord();
            this.player.setUp(url,"",Jzvd.SCREEN_WINDOW_NORMAL);

            // The click is posted 300 ms later on the button's message queue instead of being made
            // at once.
            this.player.startButton.postDelayed(new PerformClickTask(this),300L);

            Logger.debug("data load end");
            if (ObjectUtils.isNotEmpty(player.playListener)){
                player.playListener.onPlayStart();
            }

        }
    }
}
