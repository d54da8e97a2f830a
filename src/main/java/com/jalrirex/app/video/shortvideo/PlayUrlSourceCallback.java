/*
 * Fills a play URL into a given data source, then hands that source and a start position to the
 * player's onGetPlayUrlSuccess. The source is the one captured at creation and need not be the
 * player's current jzDataSource.
 */
package com.jalrirex.app.video.shortvideo;

import cn.jzvd.JZDataSource;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.NewPlayUrl;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class PlayUrlSourceCallback extends JsonCallback<SingleResult<NewPlayUrl>> {
    final ShortVideoPlayer player;
    final JZDataSource dataSource;
    final long position;

    PlayUrlSourceCallback(ShortVideoPlayer player, JZDataSource jzDataSource, long position) {
        this.player = player;
        this.dataSource = jzDataSource;
        this.position = position;
    }

    @Override
    public void onAfter() {
        this.player.onGetPlayUrlSuccess(dataSource, position);
    }

    @Override
    public void onResponse(SingleResult<NewPlayUrl> result) {
        if (ObjectUtils.isNotEmpty(result) && result.getCode() == 0 && ObjectUtils.isNotEmpty(result.getData())) {
            String playUrl = result.getData().getUrl();
            JZDataSource d = this.dataSource;
            // On code 0 with data, the entry for the source's current index is replaced; otherwise
            // that entry stays as it was.
            d.urlsMap.put(d.getKeyFromDataSource(d.currentUrlIndex), playUrl);
        }

    }

    @Override
    public void onError(Call call, Exception e) {
    }
}
