/*
 * Handles the article detail request. On success it stores the article on the activity, fills the
 * header, turns commenting and comment paging on or off, and then refreshes the counts. Failures
 * show a toast and the loading view's error state.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.shot.model.AticleBean;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

/**
 * 功能描述：文章详情加载回调
 */
class ArticleDetailCallback extends JsonCallback<SingleResult<AticleBean>> {

    private final AticleDetailAct activity;

    ArticleDetailCallback(AticleDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtil.show(activity, "获取详情数据失败");
        if (ObjectUtils.isNotEmpty(activity.loadingView)) {
            activity.loadingView.showErrorWithMessage("获取详情失败");
        }
    }

    @Override
    public void onResponse(SingleResult<AticleBean> response) {
        if (ObjectUtils.isNotEmpty(activity.loadingView)) {
            activity.loadingView.hide();
        }
        if (response == null) {
            ToastUtil.show(activity, "获取数据为空");
            return;
        }
        // Code 0 is success. The article is stored on the activity first because the header, the
        // allow-comment check and the count calls below all read activity.article.
        if (response.getCode() == 0) {
            activity.article = response.getData();
            activity.headView.setData(activity.article);
            // Only the string "1" allows comments. Any other value, including null, disables the
            // comment button and load-more and skips loading comments.
            if ("1".equals(activity.article.getAllow_comment())) {
                activity.bottomView.setCommentEnable(true);
                activity.listFrame.setLoadMoreEnable(true);
                activity.loadComments();
            } else {
                activity.listFrame.setLoadMoreEnable(false);
                activity.bottomView.setCommentEnable(false);
            }
            activity.syncArticleCounts();
            // Logged-out users get loadRelated and logged-in users get bindCounts, both with the
            // article just received.
            if (!UserSession.isLogin()) {
                activity.loadRelated(activity.article);
            } else {
                activity.bindCounts(activity.article);
            }
        } else {
            ToastUtil.show(activity, response.getMessage());
        }
    }
}
