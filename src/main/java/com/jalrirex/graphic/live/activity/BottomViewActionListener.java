/*
 * Routes the clicks of a three-button bottom bar into the list activity it was built with. Back
 * finishes the activity, refresh reloads the activity's list view, and share sends the cached
 * category's URL, images, name and description to ShareManager's web page share.
 */
package com.jalrirex.graphic.live.activity;

import com.jalrirex.app.common.ui.view.DetailBottomView3;
import com.jalrirex.share.sdk.ShareManager;
import core.util.base.ObjectUtils;

/**
 * Listener forwarding bottom bar actions to the back action, the share sheet and the list refresh.
 */
class BottomViewActionListener implements DetailBottomView3.OnBottomThreeClickListener {

    private final GraphicVideoLiveListActivity activity;

    BottomViewActionListener(GraphicVideoLiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }

    @Override
    public void onShare() {
        // Skips sharing when no category is cached on the activity, so the getters below only run
        // on a loaded category.
        if (ObjectUtils.isNotEmpty(activity.category)) {
            ShareManager.shareWebPage(activity.context, activity.category.getUrl(), activity.category.getImage(),
                    activity.category.getThumb_share(), activity.category.getCatname(),
                    activity.category.getDescription(), activity.pageName, "content_view_share", "长按二维码\n阅读全文", null);
        }
    }

    @Override
    public void onRefresh() {
        activity.listView.refresh();
    }

    /**
     * Close is left empty; only back leaves the screen.
     */
    @Override
    public void onClose() {
    }
}
