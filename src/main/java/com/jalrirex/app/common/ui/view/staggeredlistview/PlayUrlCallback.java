/*
 * Receives the resolved play URL for one row and starts its muted inline player. Only a non-null
 * response with code 0 and data acts; errors and other codes are ignored, so the row keeps its
 * thumbnail.
 */
package com.jalrirex.app.common.ui.view.staggeredlistview;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.NewPlayUrl;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class PlayUrlCallback extends JsonCallback<SingleResult<NewPlayUrl>>{

    final StaggeredAdapter.VideoViewHolder holder;

    PlayUrlCallback(StaggeredAdapter.VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(SingleResult<NewPlayUrl> response) {
        if(ObjectUtils.isNotEmpty(response))
        {
            if(response.getCode() == 0)
            {
                if(ObjectUtils.isNotEmpty(response.getData()))
                {
                    String url = response.getData().getUrl();
                    holder.showVideo();
                    holder.player.setUp(url, "", 0);
                    holder.player.startButton.performClick();
                    // The series index is committed only once a URL arrives, so a failed request
                    // leaves the current episode unchanged.
                    holder.currentSeriesIndex = holder.pendingSeriesIndex;
                }
            }
        }
    }

}
