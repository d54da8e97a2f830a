/*
 * Receives the play address requested by VideoViewHolder.requestPlayUrl and starts playback in
 * that holder's player. Playback resumes at the saved position passed in at construction.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.NewPlayUrl;

import okhttp3.Call;

import core.util.base.ObjectUtils;

class PlayUrlCallback extends JsonCallback<SingleResult<NewPlayUrl>> {
    final VideoViewHolder holder;
    final Long seekPosition;

    PlayUrlCallback(VideoViewHolder holder, Long seekPosition) {
        this.holder = holder;
        this.seekPosition = seekPosition;
    }

    @Override
    public void onResponse(SingleResult<NewPlayUrl> response) {
        // Acts only on a non-empty response with code 0 and data. Otherwise, and in onError,
        // nothing happens and the holder keeps its current view.
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
            String playUrl = response.getData().getUrl();
            holder.showPlayer();
            holder.player.setUp(playUrl, "", 0);
            // The resume position is set after setUp and before the simulated tap on the start
            // button.
            holder.player.seekToInAdvance = seekPosition;
            holder.player.startButton.performClick();
        }
    }

    @Override
    public void onError(Call call, Exception e) {
    }
}
