/*
 * Applies a like request's reply to one content item. It copies the liked flag, like count and
 * collected flag from the data, shows a credit notice when the marker is present, and has the
 * holder redraw the like state and count. Loading is closed on every reply and on error.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.base.image.NumericChecker;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.ThumbsUpData;
import com.jalrirex.app.common.ui.view.contentlistview.ContentViewHolder;
import com.jalrirex.app.points.notice.NoticeToast;

import core.util.base.ObjectUtils;

import okhttp3.Call;

/**
 * 点赞回调内部类
 *
 */
class ThumbsUpCallback extends JsonCallback<SingleResult<ThumbsUpData>> {

    final VideoPlayListActivity activity;
    final ContentStruct struct;
    final ContentViewHolder listener;

    ThumbsUpCallback(VideoPlayListActivity activity, ContentStruct struct, ContentViewHolder listener) {
        this.activity = activity;
        this.struct = struct;
        this.listener = listener;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
    }

    @Override
    public void onResponse(SingleResult<ThumbsUpData> thumbsUpDataSingleResult) {
        activity.dismissLoading();

        // A null reply stops here, after loading has already been closed.
        if (thumbsUpDataSingleResult == null) {
            return;
        }
        if (thumbsUpDataSingleResult.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(thumbsUpDataSingleResult.getData())) {
                String likeCountString = thumbsUpDataSingleResult.getData().getLikeCountString();
                boolean liked = thumbsUpDataSingleResult.getData().isLiked();
                struct.setHasLiked(liked);
                // The count is replaced only when the string passes NumericChecker. For example,
                // "36" sets 36, while a string that fails the check keeps the old count.
                if (ObjectUtils.isNotEmpty(likeCountString) && NumericChecker.isNumeric(likeCountString)) {
                    struct.setLikeCount(Integer.parseInt(likeCountString));
                }
                boolean iffavorite = thumbsUpDataSingleResult.getData().isIffavorite();
                struct.setHasCollected(iffavorite);
            }
            // The marker is stripped before display, so "+2#CREDIT#" is shown as "+2".
            if (ObjectUtils.isNotEmpty(thumbsUpDataSingleResult.getMessage()) && thumbsUpDataSingleResult.getMessage().contains("#CREDIT#")) {
                NoticeToast.showNotice(activity.context, thumbsUpDataSingleResult.getMessage().replace("#CREDIT#", ""));
            }
            // With code 0, the holder refreshes even when data was empty, using the item's
            // unchanged values. Other codes skip the refresh.
            listener.updateLikeState();
            listener.updateLikeCount(struct);
        }
    }
}
