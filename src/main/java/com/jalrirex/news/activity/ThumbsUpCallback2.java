/*
 * Handles the thumbs-up result: it re-enables the like control, updates the like count, liked
 * state and favorite state, and shows or holds back a credit notice. Held-back notices are kept in
 * pendingUrl and pendingClick for CreditDialogDismissListener to show when a dialog closes.
 */
package com.jalrirex.news.activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.ThumbsUpData;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.points.notice.NoticeToast;
import com.jalrirex.news.gesture.GestureFlagStore;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

/**
 * 点赞回调，处理点赞结果并更新 UI
 */
class ThumbsUpCallback2 extends JsonCallback<SingleResult<ThumbsUpData>> {

    private final TxtImgRefreshCopyActivity activity;

    ThumbsUpCallback2(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // On failure only the loading indicator and control are restored, so the user can tap
        // again; the display keeps its previous state.
        activity.dismissLoading();
        activity.likeView.setEnabled(true);
    }

    @Override
    public void onResponse(SingleResult<ThumbsUpData> response) {
        activity.dismissLoading();
        activity.likeView.setEnabled(true);
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(response.getData())) {
                String likeCount = response.getData().getLikeCountString();
                boolean selected = response.getData().isLiked();
                // An empty like count is shown as "0".
                if (!ObjectUtils.isNotEmpty(likeCount)) {
                    likeCount = "0";
                }
                activity.likeView.setData(selected, likeCount);
                // The favorite id is stored on both the activity and the content model so the two
                // agree.
                activity.selectedIndex = response.getData().getFavoriteid();
                activity.content.setIfinfavorite(activity.selectedIndex);
                activity.isFavorite = response.getData().isIffavorite();
                // Both favorite icons follow the server's favorite flag, so they never differ
                // after a response.
                if (response.getData().isIffavorite()) {
                    activity.likeImage.setSelected(true);
                    activity.likeImage1.setSelected(true);
                } else {
                    activity.likeImage.setSelected(false);
                    activity.likeImage1.setSelected(false);
                }
            }

            // 处理积分提示
            if (ObjectUtils.isNotEmpty(response.getMessage())
                    && response.getMessage().contains("#CREDIT#")
                    && GestureFlagStore.isGestureEnabled()
                    && ((ObjectUtils.isNotEmpty(activity.gestureGuideDialog) && !activity.gestureGuideDialog.isShowing())
                    || !ObjectUtils.isNotEmpty(activity.gestureGuideDialog))) {
                // Shown at once when the message has the #CREDIT# marker, gestures are enabled and
                // the guide dialog is absent or not showing; the marker is stripped first.
                NoticeToast.showNotice(activity.context,
                        response.getMessage().replace("#CREDIT#", ""));
            } else if (ObjectUtils.isNotEmpty(response.getMessage())
                    && response.getMessage().contains("#CREDIT#")
                    && (!GestureFlagStore.isGestureEnabled()
                    || (ObjectUtils.isNotEmpty(activity.gestureGuideDialog) && activity.gestureGuideDialog.isShowing()))) {
                // With gestures disabled or the guide dialog visible, the raw message is stored,
                // marker included, for display on dismiss. Example: gestures enabled and dialog
                // showing defers; gestures enabled and no dialog shows at once; gestures disabled
                // always defers.
                activity.pendingUrl = response.getMessage();
                activity.pendingClick = true;
            }
        } else {
            // A non-zero code shows the server message as a toast; the like control was already
            // re-enabled above.
            ToastUtil.show(activity.context, response.getMessage());
        }
    }
}
