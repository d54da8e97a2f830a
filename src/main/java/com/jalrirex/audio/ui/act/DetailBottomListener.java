/*
 * Routes clicks on the detail page's bottom bar to the audio activity. Back finishes the activity,
 * comment clicks open the popup or check the scroll position, and like and share act only once
 * content has loaded. Praise clicks are ignored.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.common.ui.view.DetailBottomView;
import com.jalrirex.share.sdk.ShareManager;

import core.util.base.ObjectUtils;

class DetailBottomListener implements DetailBottomView.OnBottomClickListener {

    final AudioActivity activity;

    DetailBottomListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }

    @Override
    public void onLike(boolean isLike) {
        if (ObjectUtils.isNotEmpty(activity.content)){
            // A true isLike removes the favourite and a false one adds it.
            if (isLike) {
               activity.removeFavorite();
            }else {
               activity.addFavorite();
            }
        }
    }

    @Override
    public void onPraise(boolean isPraise) {

    }

    @Override
    public void onCommentClick() {
        activity.showCommentPopup();
    }

    @Override
    public void onCommentLayoutClick() {
        activity.checkScrollPosition();
    }


    @Override
    public void onShare() {
        if (ObjectUtils.isNotEmpty(activity.content)) {
            // A new result callback is registered before each share; it unregisters itself after
            // logging the result.
            ShareManager.setCollectListener(new ShareResultCallback(this));
            ShareManager.shareWebPage(activity.context, activity.content.getUrl(), activity.content.getThumb(),
                    activity.content.getThumb_share(), activity.content.getTitle(), activity.shareContent, activity.pageName
                    , "live_cast_share", "长按二维码\n收听音频", null);
        }
    }
}
