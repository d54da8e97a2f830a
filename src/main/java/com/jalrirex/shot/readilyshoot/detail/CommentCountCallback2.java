/*
 * Updates one article's comment count from a count request and redraws the list through the
 * activity's wrapperAdapter. Errors are ignored.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.comment.model.CommentCountBean;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.shot.model.AticleBean;
import core.util.base.ObjectUtils;

import okhttp3.Call;

/**
 * 功能描述：评论数量更新回调
 */
class CommentCountCallback2 extends JsonCallback<CommentCountBean> {

    private final ShotDetailActivity activity;
    private final AticleBean bean;

    CommentCountCallback2(ShotDetailActivity activity, AticleBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onResponse(CommentCountBean response) {
        // Only a non-null reply with code 0 is applied. The count is written into the shared bean
        // before notifyDataSetChanged so that the redrawn row shows it.
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            int data = response.getData();
            bean.setComment_count(data);
            activity.wrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Call call, Exception e) {
    }
}
