/*
 * Forwards the list's load-more event to the comment helper's retryLoad, so comment paging is
 * driven by the helper rather than by this class.
 */
package com.jalrirex.tipster.act.detail;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    final JnTipsterDetailActivity activity;

    LoadMoreListener(JnTipsterDetailActivity jnTipsterDetailActivity) {
        this.activity = jnTipsterDetailActivity;
    }

    @Override
    public void loadMore() {
        this.activity.commentHelper.retryLoad();
    }
}
