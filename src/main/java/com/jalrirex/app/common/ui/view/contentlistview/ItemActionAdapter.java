/*
 * Forwards each item bind from ContentListAdapter2 to the follow listener on the owning
 * ContentListView, passing the bound holder and its content. It does nothing while
 * ObjectUtils.isNotEmpty rejects that listener.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import com.jalrirex.app.common.model.ContentStruct;

import core.util.base.ObjectUtils;

class ItemActionAdapter implements ContentListAdapter2.ItemBindListener {
    final ContentListView listView;

    ItemActionAdapter(ContentListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemBind(ContentItemHolder2 contentItemHolder2, ContentStruct content) {
        if (ObjectUtils.isNotEmpty(listView.followListener))
            listView.followListener.onFollowClick(contentItemHolder2, content);
    }
}
