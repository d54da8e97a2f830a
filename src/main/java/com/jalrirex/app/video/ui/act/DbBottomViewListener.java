/*
 * Routes the detail page's bottom bar actions to VideoDBActivity: back closes it, the like toggle
 * adds or removes a favorite, comment taps open the popup or scroll the list, and share hands the
 * current content to ShareManager.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.common.ui.view.DetailBottomView;

import core.util.base.ObjectUtils;
import com.jalrirex.share.sdk.ShareManager;

/**
 * 底部控件监听
 *
 */
class DbBottomViewListener implements DetailBottomView.OnBottomClickListener {
    final VideoDBActivity activity;

    DbBottomViewListener(VideoDBActivity activity) { this.activity = activity; }

    @Override
    public void onBack() {
        //关闭页面
        activity.closeActivity();
    }

    @Override
    public void onLike(boolean isLike) {
        //收藏
        if(!ObjectUtils.isNotEmpty(activity.currentContent)){ return;}
        // True goes to removeFavorite, false to addFavorite.
        if(isLike){
            activity.removeFavorite();
        }else{
            activity.addFavorite();
        }
    }

    @Override public void onPraise(boolean isPraise) {

    }

    @Override
    public void onCommentClick() {
        //评论弹窗
        activity.showCommentPopup();
    }

    @Override
    public void onCommentLayoutClick() {
        //评论框点击
        activity.handleListScroll();
    }

    @Override
    public void onShare() {
        // The callback is registered before sharing starts so that the share result reaches
        // DbShareCallback, which logs it and then clears itself.
        ShareManager.setCollectListener(new DbShareCallback(this));
        ShareManager.shareWebPage(activity.context, activity.currentContent.getUrl(),
                activity.currentContent.getThumb(), activity.currentContent.getThumb_share(),
                activity.currentContent.getTitle(),
                activity.description, activity.pageName, "video_play_share",
                "长按二维码\n观看视频" , null);
        activity.sessionKey = activity.currentContent.getUrl();
    }
}
