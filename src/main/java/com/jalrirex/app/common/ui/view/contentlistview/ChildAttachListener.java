/*
 * Relays the RecyclerView's child attach and detach callbacks to whatever
 * OnChildAttachStateListener the owning ContentListView holds when each event fires.
 * ContentListView registers one instance in initAdapter, and events are dropped while no listener
 * is set.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import core.util.base.ObjectUtils;

class ChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {

    final ContentListView listView;

    ChildAttachListener(ContentListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (ObjectUtils.isNotEmpty(listView.childAttachListener)) {
            listView.childAttachListener.onChildViewAttachedToWindow(view);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (ObjectUtils.isNotEmpty(listView.childAttachListener)) {
            listView.childAttachListener.onChildViewDetachedFromWindow(view);
        }
    }
}
