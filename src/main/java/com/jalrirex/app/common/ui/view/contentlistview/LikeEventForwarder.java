/*
 * Relays touch and tap callbacks from a ContentViewHolder's like, comment and share controls to
 * the adapter's actionListener. Each callback is mapped to a method of that listener and dropped
 * while the listener is null.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.view.likeview.BubbleView;

import core.util.base.ObjectUtils;

/**
 * Description: 点赞回调转发器
 *
 */
class LikeEventForwarder implements ContentViewHolder.OnItemActionListener {
    final ContentListAdapter2 binder;


    LikeEventForwarder(ContentListAdapter2 binder) {
        this.binder=binder;
    }


    /**
     * Every argument of the touch, including the MotionEvent and the BubbleView, is passed on as
     * received.
     */
    @Override
    public void onLikeTouch(RecyclerView.ViewHolder holder, View view, MotionEvent event, BubbleView bubble, ContentStruct data) {
        if(ObjectUtils.isNotEmpty(binder.actionListener)){
            binder.actionListener.onItemTouch(holder,view,event,bubble,data);
        }
    }

    @Override
    public void onLikeClick(ContentStruct data) {
        if(ObjectUtils.isNotEmpty(binder.actionListener)){
            binder.actionListener.onItemLongClick(data);
        }
    }

    @Override
    public void onCommentClick(ContentStruct data) {
        if(ObjectUtils.isNotEmpty(binder.actionListener)){
            binder.actionListener.onItemShare(data);
        }
    }

    @Override
    public void onShareClick(ContentStruct data) {
        if(ObjectUtils.isNotEmpty(binder.actionListener)){
            binder.actionListener.onItemClick(data);
        }
    }
}
