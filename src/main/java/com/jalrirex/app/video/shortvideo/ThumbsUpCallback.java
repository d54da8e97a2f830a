/*
 * Handles the reply to a like request for a short video. On a reply with code 0 and data, it marks
 * the item as liked with the server's like count, then either clears the action notice for users
 * who are not logged in or shows a credit notice. Failed replies and network errors change
 * nothing.
 */
package com.jalrirex.app.video.shortvideo;

import android.support.v7.widget.RecyclerView;

import core.util.base.ObjectUtils;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ThumbsUp;
import com.jalrirex.app.common.model.ThumbsUpData;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.points.notice.NoticeToast;

import okhttp3.Call;

/**
 * 短视频点赞结果回调
 */
class ThumbsUpCallback extends JsonCallback<SingleResult<ThumbsUp>> {
    final RecyclerView.ViewHolder holder;
    final VideoBigListActivity activity;

    ThumbsUpCallback(VideoBigListActivity activity, RecyclerView.ViewHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onResponse(SingleResult<ThumbsUp> res) {

        if (ObjectUtils.isNotEmpty(res) && res.getCode() == 0 && ObjectUtils.isNotEmpty(res.getData())) {
            ThumbsUp data = res.getData();

            if (ObjectUtils.isNotEmpty(holder) && holder instanceof ShortVideoHolder) {
                // The local state is always set to liked; only the count comes from the reply, so
                // a reply with like_count 12 shows as liked with 12.
                ThumbsUpData likeData = new ThumbsUpData();
                likeData.setLiked(true);
                likeData.setLike_count(data.getLike_count());
                ((ShortVideoHolder) holder).setLikeData(likeData);
            }

            // The credit notice is checked only for logged-in users; a message without the
            // "#CREDIT#" marker shows nothing.
            if(!UserSession.isLogin()){

                NoticeToast.clearNotice(activity.context,"float_type_action");
            }else if(ObjectUtils.isNotEmpty(res.getMessage()) && res.getMessage().contains("#CREDIT#")){

                NoticeToast.showNotice(activity.context,res.getMessage().replace("#CREDIT#",""));
            }
        }
    }

    @Override
    public void onError(Call call, Exception e) {

    }
}
