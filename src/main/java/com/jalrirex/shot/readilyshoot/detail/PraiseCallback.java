/*
 * Handles the reply to a praise request from the article detail screen: failure and reply both
 * re-enable the praise button and dismiss the loading indicator, and a code of 0 updates the
 * article and the bottom bar locally.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.points.notice.NoticeToast;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import okhttp3.Call;

class PraiseCallback extends JsonCallback<SingleResult<String>> {
    final AticleDetailAct activity;

    PraiseCallback(AticleDetailAct aticleDetailAct) {
        this.activity = aticleDetailAct;
    }

    @Override
    public void onError(Call call, Exception exc) {
        activity.bottomView.setPraiseClickEnable(true);
        activity.dismissLoading();
    }

    @Override
    public void onResponse(SingleResult<String> singleResult) {
        activity.bottomView.setPraiseClickEnable(true);
        activity.dismissLoading();
        if (singleResult == null) {
            Logger.debug("--------->response==null");
            return;
        }
        // The count rises by one locally, e.g. 5 becomes 6, and must be non-null since it is
        // unboxed.
        if (singleResult.getCode() == 0) {
            Logger.debug("Zan_num + " + (activity.article.getZan_num().intValue() + 1));
            activity.article.setZan_num(Integer.valueOf(activity.article.getZan_num().intValue() + 1));
            activity.article.setLike(true);
            activity.bottomView.setPraise(true, activity.article.getZan_num().intValue());
            // A message carrying the #CREDIT# marker is shown as a notice with the marker removed;
            // other messages are not shown.
            if (ObjectUtils.isNotEmpty(singleResult.getMessage()) && singleResult.getMessage().contains("#CREDIT#")) {
                NoticeToast.showNotice(activity.context, singleResult.getMessage().replace("#CREDIT#", ""));
            }
            activity.syncArticleCounts();
        }
    }
}
