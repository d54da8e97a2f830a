/*
 * Applies a fetched follow status to one list item: when the reply has code 0 and data, the
 * holder's subscribed flag is set from the entity's follow field.
 */
package com.jalrirex.app.video.shortvideo;

import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.FollowEntity;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class FollowStatusCallback extends JsonCallback<SingleResult<FollowEntity>> {
    final VideoBigListActivity activity;
    final RecyclerView.ViewHolder holder;

    FollowStatusCallback(VideoBigListActivity activity, RecyclerView.ViewHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onResponse(SingleResult<FollowEntity> result) {
        // A non-zero code or missing data leaves the flag as it is drawn, and errors are ignored
        // as well.
        if (ObjectUtils.isNotEmpty(result) && result.getCode() == 0 && ObjectUtils.isNotEmpty(result.getData())) {
            if (holder instanceof ShortVideoHolder) {
                ((ShortVideoHolder) holder).setSubscribed(result.getData().isIs_follow());
            }
        }

    }

    @Override
    public void onError(Call call, Exception e) {
    }
}
