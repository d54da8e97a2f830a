/*
 * Forwards the list's load-more trigger to loadArticles; CategoryListCallback has already advanced
 * page after the previous successful reply.
 */
package com.jalrirex.shot.readilyshoot;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class CategoryListLoadMoreListener implements OnLoadMoreListener {
    final ReadilyshootCategoryListAct activity;

    CategoryListLoadMoreListener(ReadilyshootCategoryListAct activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.loadArticles();
    }
}
