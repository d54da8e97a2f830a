/*
 * Applies a like response to the holder it was created for: a code 0 result with data updates a
 * ShortVideoHolder, and anything else is ignored.
 */
package com.jalrirex.app.video.shortvideo;

import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ThumbsUpData;

import core.util.base.ObjectUtils;
import okhttp3.Call;

class ThumbsUpResponseCallback extends JsonCallback<SingleResult<ThumbsUpData>> {
    private final VideoBigListActivity activity;
    private final RecyclerView.ViewHolder holder;

    ThumbsUpResponseCallback(VideoBigListActivity activity, RecyclerView.ViewHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onResponse(SingleResult<ThumbsUpData> result) {
        if (ObjectUtils.isNotEmpty(result) && result.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(result.getData())) {
                ThumbsUpData tud = result.getData();
                // Holders of any other type are left unchanged.
                if (holder instanceof ShortVideoHolder) {
                    ((ShortVideoHolder) holder).setLikeData(tud);
                }
            }
        }
    }

    /**
     * Network errors are ignored, leaving the holder's like state as it was.
     */
    @Override
    public void onError(Call call, Exception e) {
    }
}
