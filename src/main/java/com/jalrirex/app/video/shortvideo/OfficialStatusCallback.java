/*
 * Applies an official-account status reply to one list item's subscribed state and ends the
 * activity's loading indicator.
 */
package com.jalrirex.app.video.shortvideo;

import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.official.OfficialStatusBean;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class OfficialStatusCallback extends JsonCallback<SingleResult<OfficialStatusBean>> {
    final VideoBigListActivity activity;
    final RecyclerView.ViewHolder holder;

    OfficialStatusCallback(VideoBigListActivity activity, RecyclerView.ViewHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onResponse(SingleResult<OfficialStatusBean> result) {
        // Dismissal happens here and again in onError, so the indicator ends whatever the reply
        // holds.
        activity.dismissLoading();
        if (ObjectUtils.isNotEmpty(result) && result.getCode() == 0 && ObjectUtils.isNotEmpty(result.getData())) {
            // Only a ShortVideoHolder gets the flag, taken from the bean's follow field; a
            // non-zero code or missing data changes nothing.
            if (holder instanceof ShortVideoHolder) {
                ((ShortVideoHolder) holder).setSubscribed(result.getData().isFollow());
            }
        }

    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
    }
}
