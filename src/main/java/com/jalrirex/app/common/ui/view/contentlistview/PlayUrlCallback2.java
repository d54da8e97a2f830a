/*
 * Receives the play-address reply requested by VideoViewHolder2.fetchPlayUrl and, on success,
 * starts playback in that holder.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.NewPlayUrl;

import okhttp3.Call;

import core.util.base.ObjectUtils;

class PlayUrlCallback2 extends JsonCallback<SingleResult<NewPlayUrl>> {
    final VideoViewHolder2 owner;
    final Long playPosition;

    PlayUrlCallback2(VideoViewHolder2 holder, Long long1) {
        owner = holder;
        playPosition = long1;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(SingleResult<NewPlayUrl> result) {
        // Acts only on a non-empty result with code 0 and data; other replies and errors leave the
        // player and indices unchanged.
        if (ObjectUtils.isNotEmpty(result) && result.getCode() == 0 && ObjectUtils.isNotEmpty(result.getData())) {
            String realPlayUrl = result.getData().getUrl();
            /*确保播放器可见*/
            owner.showPlayer();
            owner.player.setUp(realPlayUrl, "", 0);
            // Playback resumes from the saved position read before the request.
            owner.player.seekToInAdvance = playPosition;
            owner.player.startButton.performClick();

            // The episode index is committed only here, so a failed request leaves currentIndex on
            // the old episode.
            owner.currentIndex = owner.nextIndex;

        }
    }
}
