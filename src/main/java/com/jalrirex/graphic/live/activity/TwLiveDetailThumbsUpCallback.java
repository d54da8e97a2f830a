/*
 * Applies the like state from the server to the detail screen: it stores the like count, shows or
 * hides the count label, and swaps the like button image between its selected and normal
 * drawables.
 */
package com.jalrirex.graphic.live.activity;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ThumbsUpData;
import com.jalrirex.app.common.util.NumberFormatUtil;
import com.jalrirex.graphic.live.R;

import core.util.base.ObjectUtils;

import okhttp3.Call;

/**
 * Callback for the like state.
 */
class TwLiveDetailThumbsUpCallback extends JsonCallback<SingleResult<ThumbsUpData>> {

    final TwLiveDetailActivity activity;

    TwLiveDetailThumbsUpCallback(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // no-op
    }

    @Override
    public void onResponse(SingleResult<ThumbsUpData> response) {
        // Nothing changes unless the response is non-null, has code 0 and carries data.
        if (ObjectUtils.isNotEmpty(response)
                && response.getCode() == 0
                && ObjectUtils.isNotEmpty(response.getData())) {
            activity.likeCount = response.getData().getLike_count();
            // A count of zero or below hides the label and clears its text, and a positive count
            // is formatted by NumberFormatUtil.
            if (activity.likeCount > 0) {
                activity.likeNumTv.setVisibility(View.VISIBLE);
                activity.likeNumTv.setText(NumberFormatUtil.formatCountString("" + activity.likeCount));
            } else {
                activity.likeNumTv.setVisibility(View.GONE);
                activity.likeNumTv.setText("");
            }

            if (response.getData().isLiked()) {
                activity.likeBtnImg.setImageResource(R.drawable.app_config_graphic_video_live_icon_detail_like_selected);
            } else {
                activity.likeBtnImg.setImageResource(R.drawable.app_config_graphic_video_live_icon_detail_like_normal);
            }
        }
    }
}
