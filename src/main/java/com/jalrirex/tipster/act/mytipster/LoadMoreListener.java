/*
 * Requests the shared page number each time the list asks for more, and sends the result to the
 * load-more callback.
 */
package com.jalrirex.tipster.act.mytipster;

import com.jalrirex.tipster.view.TipsterListView;

class LoadMoreListener implements TipsterListView.LoadMoreListener {
    final MyTipsterListView view;

    LoadMoreListener(MyTipsterListView view) {
        this.view = view;
    }

    @Override
    public void onLoadMore() {
        view.requestList(view.loadMoreCallback);
    }
}
