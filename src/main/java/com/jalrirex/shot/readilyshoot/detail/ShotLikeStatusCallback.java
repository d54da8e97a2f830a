/*
 * Applies a like-status lookup to one article in the shot detail list. The reply map is keyed by
 * article id, and only the like flag and the like count are copied before the adapter redraws.
 * Errors are only logged.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.shot.model.AticleBean;
import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 功能描述：点赞状态查询回调
 */
class ShotLikeStatusCallback extends JsonCallback<SingleResult<HashMap<String, AticleBean>>> {

    private final ShotDetailActivity activity;
    private final AticleBean bean;

    ShotLikeStatusCallback(ShotDetailActivity activity, AticleBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onError(Call call, Exception e) {
        Logger.debug("获取点赞信息e==" + e.getMessage());
    }

    @Override
    public void onResponse(SingleResult<HashMap<String, AticleBean>> response) {
        if (response != null && response.getCode() == 0) {
            // A missing entry for this article id leaves the bean unchanged and skips the redraw.
            AticleBean entity = response.getData().get(bean.getArticle_id());
            if (ObjectUtils.isNotEmpty(entity)) {
                bean.setLike(entity.isLike());
                bean.setZan_num(entity.getZan_num());
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
