/*
 * Receives the content detail that the gallery page is built from. On success it normalizes the
 * thumbs-up state of each recent comment and stores the content on the activity. It then reveals
 * the comment and like areas, loads the comments and like state, clears the browse notice, and
 * sends a media-view event and visit statistics. An error, empty body, missing data or non-zero
 * code instead puts the loading view into its error state. Only the failed call and the non-zero
 * code also show a toast.
 */
package com.jalrirex.images.activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.CommentStruct;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.ThumbsStateChecker;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.points.notice.NoticeToast;
import com.jalrirex.images.R;
import com.jalrirex.protollib.model.MediaViewEventBean;
import com.jalrirex.protollib.util.MATool;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

/**
 * 获取内容详情
 */
class ContentLoadCallback extends JsonCallback<SingleResult<ContentStruct>> {
    final PicsWatchGalleryActivity activity;

    ContentLoadCallback(PicsWatchGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.loadingView.showError();
        ToastUtil.show(activity.context, activity.getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<ContentStruct> response) {
        if (response == null) {
            activity.loadingView.showError();
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(response.getData())) {
                if (ObjectUtils.isNotEmpty(response.getData().getComment_recent_lists())) {
                    // Each comment passes through ThumbsStateChecker.handleThumbsState and is
                    // written back at the same index, so the list keeps its size and order.
                    for (int i = 0; i < response.getData().getComment_recent_lists().size(); i++) {
                        CommentStruct item = response.getData().getComment_recent_lists().get(i);
                        ThumbsStateChecker.handleThumbsState(item);
                        response.getData().getComment_recent_lists().set(i, item);
                    }
                }
                // Must be assigned first: showCommentAndLikeAreas, loadComments, loadThumbsUp and the
                // events below all read activity.content.
                activity.content = response.getData();
                activity.showCommentAndLikeAreas();
                activity.loadComments();
                // Clears any pending notice of the float_type_browse kind once the content has
                // loaded.
                NoticeToast.clearNotice(activity.context, "float_type_browse");
                activity.loadThumbsUp();
                // The event always uses type pics, duration "0" and an empty segmentation; is_push
                // comes from pushFlag and the page name from pageName.
                MediaViewEventBean mediaViewEventBean = new MediaViewEventBean();
                mediaViewEventBean.setCat_id(activity.content.getCatid());
                mediaViewEventBean.setContent_id(activity.content.getId());
                mediaViewEventBean.setTitle(activity.content.getTitle());
                mediaViewEventBean.setChannel(activity.content.getCopyfrom());
                mediaViewEventBean.setIs_push(activity.pushFlag);
                mediaViewEventBean.setType("pics");
                mediaViewEventBean.setDuration("0");
                mediaViewEventBean.setSegmentation("");
                MATool.getInstance().sendMeidaView(activity.context,activity.pageName,mediaViewEventBean,1);
                // Both statistics calls share one try, so an exception in the first skips the
                // second but leaves the shown page intact.
                try {
                    StatisticsTool.logNewsVisit(UserSession.getUserId(),activity.content.getId(),activity.content.getTitle(),"","0",activity.content.getCatid(),0,"12");
                    StatisticsTool.logPageVisit(UserSession.getUserId(),activity.content.getId(),activity.content.getTitle(),0,1,0,"0","12","",activity.content.getCatid());
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                // A success code without data is still treated as a load failure.
                activity.loadingView.showError();
            }
        } else {
            activity.loadingView.showError();
            ToastUtil.show(activity.context, "" + response.getMessage());
        }
    }
}
