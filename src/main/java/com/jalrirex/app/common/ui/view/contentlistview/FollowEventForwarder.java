/*
 * Passes a follow tap from a ContentItemHolder2 on to the adapter's bubbleListener as onItemBind,
 * with the same holder and item. The tap is dropped while that listener is null.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import com.jalrirex.app.common.model.ContentStruct;

import core.util.base.ObjectUtils;

class FollowEventForwarder implements ContentItemHolder2.FollowListener {
    final ContentListAdapter2 binder;


    FollowEventForwarder(ContentListAdapter2 binder) {
        this.binder=binder;
    }

    @Override
    public void onFollowClick(ContentItemHolder2 holder, ContentStruct data) {
        if(ObjectUtils.isNotEmpty(binder.bubbleListener)){
            binder.bubbleListener.onItemBind(holder,data);
        }
    }
}
