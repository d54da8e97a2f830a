/*
 * Bridges each ShortVideoHolder action to the adapter's ItemListener. It reads
 * adapter.itemListener at click time, so a listener set after binding still gets events. Every
 * method does nothing while no listener is set.
 */
package com.jalrirex.app.video.shortvideo;

import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.common.model.ContentStruct;

import core.util.base.ObjectUtils;

class ForwardingItemListener  implements ShortVideoHolder.ItemActionListener {
    final ShortVideoAdapter adapter;

    ForwardingItemListener(ShortVideoAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The like click that carries a holder is forwarded as onItemClick.
     */
    @Override
    public void onLikeClick(RecyclerView.ViewHolder holder, ContentStruct contentStruct) {
        if (ObjectUtils.isNotEmpty(this.adapter.itemListener)) {
            this.adapter.itemListener.onItemClick(holder, contentStruct);
        }

    }

    /**
     * The comment click without a holder is forwarded as onFollow.
     */
    @Override
    public void onCommentClick(ContentStruct contentStruct) {
        if (ObjectUtils.isNotEmpty(this.adapter.itemListener)) {
            this.adapter.itemListener.onFollow(contentStruct);
        }

    }

    /**
     * The share click that carries a holder is forwarded as onCommentClick.
     */
    @Override
    public void onShareClick(RecyclerView.ViewHolder holder, ContentStruct contentStruct) {
        if (ObjectUtils.isNotEmpty(this.adapter.itemListener)) {
            this.adapter.itemListener.onCommentClick(holder, contentStruct);
        }

    }

    /**
     * The like click without a holder is forwarded as onItemShare.
     */
    @Override
    public void onLikeClick(ContentStruct contentStruct) {
        if (ObjectUtils.isNotEmpty(this.adapter.itemListener)) {
            this.adapter.itemListener.onItemShare(contentStruct);
        }

    }

    /**
     * The comment click that carries a holder is forwarded as onFollowClick.
     */
    @Override
    public void onCommentClick(RecyclerView.ViewHolder holder, ContentStruct contentStruct) {
        if (ObjectUtils.isNotEmpty(this.adapter.itemListener)) {
            this.adapter.itemListener.onFollowClick(holder, contentStruct);
        }

    }

    /**
     * The share click without a holder is forwarded as onComment.
     */
    @Override
    public void onShareClick(ContentStruct contentStruct) {
        if (ObjectUtils.isNotEmpty(this.adapter.itemListener)) {
            this.adapter.itemListener.onComment(contentStruct);
        }

    }
}
