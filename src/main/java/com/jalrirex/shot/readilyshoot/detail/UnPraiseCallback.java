/*
 * Handles the reply to an un-praise request: failure and reply both re-enable the praise button
 * and dismiss loading, and a code of 0 clears the like flag, lowers the count and updates the
 * bottom bar.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.Logger;
import okhttp3.Call;

class UnPraiseCallback extends JsonCallback<SingleResult<String>> {
    final AticleDetailAct activity;

    UnPraiseCallback(AticleDetailAct aticleDetailAct) {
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
        } else if (singleResult.getCode() == 0) {
            activity.article.setLike(false);
            Logger.debug("Zan_num - " + (activity.article.getZan_num().intValue() - 1));
            // The count drops by one locally, e.g. 6 becomes 5, and must be non-null since it is
            // unboxed.
            activity.article.setZan_num(Integer.valueOf(activity.article.getZan_num().intValue() - 1));
            activity.bottomView.setPraise(false, activity.article.getZan_num().intValue());
            activity.syncArticleCounts();
        }
    }
}
