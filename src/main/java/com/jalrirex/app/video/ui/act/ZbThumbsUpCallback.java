/*
 * Applies the like and favorite status returned for the live content: the like view gets the liked
 * flag and count text, and the bottom bar's favorite icon follows the server.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ThumbsUpData;
import com.jalrirex.app.points.notice.NoticeToast;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import okhttp3.Call;

class ZbThumbsUpCallback extends JsonCallback<SingleResult<ThumbsUpData>> {
    final VideoZBActivity activity;

    ZbThumbsUpCallback(VideoZBActivity activity) { this.activity = activity; }

    @Override
    public void onResponse(SingleResult<ThumbsUpData> response) {
        if(null != response){
            if(0==response.getCode()){
                if(ObjectUtils.isNotEmpty(response.getData())){
                    String countString = response.getData().getLikeCountString();
                    boolean isLiked = response.getData().isLiked();
                    activity.likeView.setData(isLiked, countString);

                    // The favorite id is kept on the activity and also written to the content as
                    // an int through intValue.
                    activity.favoriteId = response.getData().getFavoriteid();
                    activity.content.setIfinfavorite(activity.favoriteId.intValue());
                    // The icon follows isIffavorite, not the stored favorite id.
                    if(response.getData().isIffavorite()){
                        activity.bottomView.setLike(true);
                    }else{
                        activity.bottomView.setLike(false);
                    }
                }
                // The credit notice is shown on any code-0 response whose message has the #CREDIT#
                // marker, even without data, and the marker is removed before display.
                if(ObjectUtils.isNotEmpty(response.getMessage()) && response.getMessage().contains("#CREDIT#")){
                    NoticeToast.showNotice(activity.context, response.getMessage().replace("#CREDIT#", ""));
                }
            }
        }else{
            Logger.debug("--------->response==null");
        }
    }

    @Override public void onError(Call call, Exception e) {

    }
}
