/*
 * Forwards every action from a ShotViewHolder to the adapter's itemListener. The listener is read
 * from the adapter on each call rather than kept here, so it must be set on the adapter before any
 * row is clicked and can be swapped later.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.support.v7.widget.RecyclerView;

import com.jalrirex.shot.model.AticleBean;

/**
 * 功能描述：ShotDetailAdapter 事件代理类
 */
class ShotAdapterDelegate implements ShotViewHolder.ItemActionListener {

    private final ShotDetailAdapter adapter;

    ShotAdapterDelegate(ShotDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onTakeShotClick() {
        adapter.itemListener.onTakeShotClick();
    }

    @Override
    public void onShareClick(AticleBean article) {
        adapter.itemListener.onShareClick(article);
    }

    @Override
    public void onCommentClick(AticleBean article) {
        adapter.itemListener.onCommentClick(article);
    }

    @Override
    public void onLikeClick(RecyclerView.ViewHolder viewHolder, AticleBean article) {
        adapter.itemListener.onLikeClick(viewHolder, article);
    }

    @Override
    public void onCategoryChangeClick(AticleBean bean) {
        adapter.itemListener.onCategoryChangeClick(bean);
    }
}
