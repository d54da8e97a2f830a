/*
 * Receives the LiveApi play-URL reply for one ArticleViewHolder. When the result code is 0 and
 * data is present it shows that holder's player, sets the URL and starts it; errors and other
 * codes leave the card on its thumbnail.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.NewPlayUrl;

import core.util.base.ObjectUtils;
import okhttp3.Call;

class PlayUrlCallback extends JsonCallback<SingleResult<NewPlayUrl>> {

    final ArticleDelegateAdapter.ArticleViewHolder viewHolder;

    PlayUrlCallback(ArticleDelegateAdapter.ArticleViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(SingleResult<NewPlayUrl> response) {
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(response.getData())) {
                //获取成功
                String videoUrl = response.getData().getUrl();

                viewHolder.showPlayer();
                viewHolder.videoPlayer.setUp(videoUrl, "", 0);
                // Playback begins the same way as a tap on the player's start button.
                viewHolder.videoPlayer.startButton.performClick();

            }
        }
    }
}
