/*
 * Refreshes the URL stored for the player's own current data-source entry, then calls the player's
 * no-argument onGetPlayUrlSuccess from onAfter.
 */
package com.jalrirex.app.video.shortvideo;

import cn.jzvd.JZDataSource;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.NewPlayUrl;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class PlayerUrlCallback extends JsonCallback<SingleResult<NewPlayUrl>> {
    final ShortVideoPlayer player;

    PlayerUrlCallback(ShortVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onAfter() {
        this.player.onGetPlayUrlSuccess();
    }

    @Override
    public void onResponse(SingleResult<NewPlayUrl> result) {
        if (ObjectUtils.isNotEmpty(result) && result.getCode() == 0 && ObjectUtils.isNotEmpty(result.getData())) {
            String playUrl = result.getData().getUrl();
            JZDataSource jzDataSource = player.jzDataSource;
            // For example, with currentUrlIndex 1 only the entry under the key for index 1 is
            // replaced; a non-zero code or an error keeps the old URL.
            jzDataSource.urlsMap.put(jzDataSource.getKeyFromDataSource(jzDataSource.currentUrlIndex), playUrl);
        }

    }

    @Override
    public void onError(Call call, Exception e) {
    }
}
