/*
 * When the list asks for more, this adds one to the owner's page counter and requests that page
 * with the owner's nextPageCallback.
 */
package com.jalrirex.store.ui.view;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class DoneListLoadMoreHandler implements OnLoadMoreListener {
    final XAwardDoneListView owner;

    DoneListLoadMoreHandler(XAwardDoneListView view) {
        this.owner = view;
    }

    @Override
    public void loadMore() {
        //页数增加
        owner.page = owner.page + 1;
        owner.requestData(owner.nextPageCallback);

    }
}
