/*
 * Turns shot detail adapter row actions into activity calls. Take-shot routes to the camera path,
 * and share and comment open for the given article. Like shows a loading message before sending
 * the like, and category change opens the type picker without using the bean.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.shot.model.AticleBean;

/**
 * 功能描述：ShotDetailAdapter 适配器交互监听器
 */
class ShotAdapterListener implements ShotDetailAdapter.ItemActionListener {

    private final ShotDetailActivity activity;

    ShotAdapterListener(ShotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTakeShotClick() {
        ARouter.getInstance().build("/universal_shot/Camera").navigation();
    }

    @Override
    public void onShareClick(AticleBean bean) {
        activity.shareArticle(bean);
    }

    @Override
    public void onCommentClick(AticleBean bean) {
        activity.showComments(bean);
    }

    @Override
    public void onLikeClick(RecyclerView.ViewHolder viewHolder, AticleBean bean) {
        activity.showLoading("点赞");
        activity.likeArticle(viewHolder, bean);
    }

    @Override
    public void onCategoryChangeClick(AticleBean bean) {
        activity.showTypes();
    }
}
