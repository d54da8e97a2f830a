/*
 * Handles each reply-page response for ReplyListPopup. A successful response with a non-empty list
 * replaces the list on page 1, with the parent comment as the first row, or appends on later
 * pages, and then refreshes the adapter. The pagebar then decides the load-more footer: on the
 * last page it shows an end-of-list or a no-replies message. An error ends the refresh and marks
 * load-more as failed.
 */
package com.jalrirex.app.comment.popup;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.comment.model.VideoCommentListStruct;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.ObjectUtils;
import okhttp3.Call;

class ReplyListCallback extends JsonCallback<SingleResult<VideoCommentListStruct>> {

    final ReplyListPopup popup;

    ReplyListCallback(ReplyListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onError(Call call, Exception e) {
        if (ObjectUtils.isNotEmpty(popup.refreshLayout))
        {
            popup.refreshLayout.refreshComplete();
            popup.refreshLayout.setLoadMoreFail();
        }
    }

    @Override
    public void onResponse(SingleResult<VideoCommentListStruct> result) {
        if (ObjectUtils.isNotEmpty(popup.refreshLayout))
        {
            popup.refreshLayout.refreshComplete();
        }
        if (ObjectUtils.isNotEmpty(result)) {
            if (result.getCode() == 0)
            {
                if (ObjectUtils.isNotEmpty(result.getData()))
                {
                    if (ObjectUtils.isNotEmpty(result.getData().getLists()))
                    {
                        // Example: page 1 with 3 replies leaves 4 rows, the parent plus 3, and a
                        // following page of 3 brings it to 7.
                        if (popup.page == 1)
                        {
                            popup.replies.clear();
                            popup.replies.add(popup.parentComment);
                        }
                        popup.replies.addAll(result.getData().getLists());
                        popup.adapter.notifyDataSetChanged();

                    }
                }
            }
        }

        VideoCommentListStruct.PagebarEntity pagebar = ObjectUtils.isNotEmpty(result) && ObjectUtils.isNotEmpty(result.getData())
                ? result.getData().getPagebar() : null;
        // Once any page has loaded, replies holds at least the parent comment, so the no-replies
        // branch is reached only when nothing was ever added.
        if (ObjectUtils.isNotEmpty(pagebar)&&pagebar.getNowpage()>=pagebar.getPages()&&ObjectUtils.isNotEmpty(popup.replies)) {
            popup.refreshLayout.loadMoreComplete(false,"暂无更多评论");
        } else if (ObjectUtils.isNotEmpty(pagebar)&&pagebar.getNowpage()>=pagebar.getPages()&&!ObjectUtils.isNotEmpty(popup.replies)) {
            popup.refreshLayout.loadMoreComplete(false,"暂无评论");
        }

    }
}
