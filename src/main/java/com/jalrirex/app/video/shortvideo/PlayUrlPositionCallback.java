/*
 * Fetches a fresh play URL for the player, then resumes through onGetPlayUrlSuccess with the url
 * index and position given at creation. A successful reply overwrites one entry in the data
 * source's URL map; any other reply leaves the map as it was.
 */
package com.jalrirex.app.video.shortvideo;

import cn.jzvd.JZDataSource;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.NewPlayUrl;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class PlayUrlPositionCallback extends JsonCallback<SingleResult<NewPlayUrl>> {
    final ShortVideoPlayer player;
    final int urlIndex;
    final long position;

    PlayUrlPositionCallback(ShortVideoPlayer player, int urlIndex, long position) {
        this.player = player;
        this.urlIndex = urlIndex;
        this.position = position;
    }

    @Override
    public void onAfter() {
        this.player.onGetPlayUrlSuccess(this.urlIndex, this.position);
    }

    @Override
    public void onResponse(SingleResult<NewPlayUrl> result) {
        if (ObjectUtils.isNotEmpty(result) && result.getCode() == 0 && ObjectUtils.isNotEmpty(result.getData())) {
            String playUrl = result.getData().getUrl();
            JZDataSource jzDataSource = this.player.jzDataSource;
            // The key comes from currentUrlIndex at reply time, not from the urlIndex field, which
            // is only passed on in onAfter.
            jzDataSource.urlsMap.put(jzDataSource.getKeyFromDataSource(jzDataSource.currentUrlIndex), playUrl);
        }

    }

    @Override
    public void onError(Call call, Exception e) {
    }
}
