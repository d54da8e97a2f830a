/*
 * Fetches nothing itself: it takes the play-URL reply for a CustomJZVideoPlayer, writes the URL
 * into the player's data source and has the shared media manager prepare it. No view or player
 * state changes, and a failed request does nothing.
 */
package com.jalrirex.app.common.ui.simplevideoplayer;

import cn.jzvd.JZMediaManager;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.NewPlayUrl;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class CustomPlayUrlCallback extends JsonCallback<SingleResult<NewPlayUrl>>{
    final CustomJZVideoPlayer player;

    CustomPlayUrlCallback(CustomJZVideoPlayer player) {
        this.player = player;
    }
    public void onError(Call call, Exception e) {}

    public void onResponse(SingleResult<NewPlayUrl> result)
    {
        if ((ObjectUtils.isNotEmpty(result)) &&
                (result.getCode() == 0) && (ObjectUtils.isNotEmpty(result.getData())))
        {
            String url = result.getData().getUrl();
            // The fetched URL overwrites the entry under the current key, so the data source given
            // to the media manager maps its current key to the new URL.
            this.player.jzDataSource.urlsMap.put(this.player.jzDataSource.getCurrentKey(), url);
            JZMediaManager.setDataSource(this.player.jzDataSource);
            JZMediaManager.instance().prepare();
        }
    }
}
