/*
 * Relays item gestures from ContentListAdapter2 to the button click listener held on the owning
 * ContentListView. It reads listView.buttonClickListener at each call, so a listener set or
 * replaced later still receives events. Each callback does nothing unless ObjectUtils.isNotEmpty
 * accepts that listener.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.view.likeview.BubbleView;

import core.util.base.ObjectUtils;

class ContentItemAdapter implements ContentListAdapter2.ItemActionListener {
    final ContentListView listView;

    ContentItemAdapter(ContentListView listView) {
        this.listView = listView;
    }

    /**
     * Touch events pass through with all five arguments unchanged, including the BubbleView and
     * the content.
     */
    @Override
    public void onItemTouch(RecyclerView.ViewHolder viewHolder, View view, MotionEvent event, BubbleView bubbleView, ContentStruct content) {
        if (ObjectUtils.isNotEmpty(listView.buttonClickListener))
            listView.buttonClickListener.onItemTouch(viewHolder, view, event, bubbleView, content);
    }
    @Override
    public void onItemLongClick(ContentStruct content) {
        if (ObjectUtils.isNotEmpty(listView.buttonClickListener))
            listView.buttonClickListener.onLikeClick(content);
    }

    @Override
    public void onItemShare(ContentStruct content) {
        if (ObjectUtils.isNotEmpty(listView.buttonClickListener))
            listView.buttonClickListener.onCommentClick(content);
    }

    @Override
    public void onItemClick(ContentStruct content) {
        if (ObjectUtils.isNotEmpty(listView.buttonClickListener))
            listView.buttonClickListener.onShareClick(content);
    }
}
