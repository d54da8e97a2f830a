/*
 * Load-more action for favourites: it first leaves edit mode, updating the activity and, when one
 * exists, the adapter. Then it calls requestList with the activity's loadMoreCallback.
 */
package com.jalrirex.main.ui.act;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class FavLoadMoreListener implements OnLoadMoreListener {
    final UserFavActivity favActivity;

    FavLoadMoreListener(UserFavActivity favActivity) {
        this.favActivity = favActivity;
    }

    @Override
    public void loadMore() {
        favActivity.editMode = false;
        favActivity.updateEditMode(false);
        if(favActivity.adapter != null){
            favActivity.adapter.setEditMode(favActivity.editMode);
        }
        favActivity.requestList(favActivity.loadMoreCallback);
    }
}
