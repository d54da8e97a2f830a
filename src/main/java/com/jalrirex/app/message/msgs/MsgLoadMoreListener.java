/*
 * Requests the next page when the list reaches its end: page is incremented first, and isRefresh
 * is cleared so that addMsgs appends instead of replacing.
 */
package com.jalrirex.app.message.msgs;

class MsgLoadMoreListener implements com.chanven.lib.cptr.loadmore.OnLoadMoreListener {

    final MsgsActivity activity;

    MsgLoadMoreListener(MsgsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.page++;
        activity.isRefresh = false;
        activity.presenter.loadMsgs(false, activity.page);
    }
}
