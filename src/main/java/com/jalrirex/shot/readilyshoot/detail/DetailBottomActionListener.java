/*
 * Handles the article detail bottom bar. Back closes the screen and share builds a web share. The
 * comment button opens the popup, the comment area scrolls to the comments, and praise either
 * warns that it was already given or calls praise.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.common.ui.view.DetailBottomView;
import com.jalrirex.app.common.videorecode.model.FileItem;
import com.jalrirex.share.sdk.ShareManager;
import com.jalrirex.shot.R;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.List;

/**
 * 功能描述：底部转发，评论栏布局
 */
class DetailBottomActionListener implements DetailBottomView.OnBottomClickListener {

    private final AticleDetailAct activity;

    DetailBottomActionListener(AticleDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.closeActivity();
    }

    @Override
    public void onShare() {
        if (!ObjectUtils.isNotEmpty(activity.article))
            return;
        // An article whose getStatusNew is non-empty cannot be shared, and the user sees
        // not_share_str instead.
        if (ObjectUtils.isNotEmpty(activity.article.getStatusNew())) {
            ToastUtil.show(activity.context, activity.context.getString(R.string.not_share_str));
            return;
        }
        List<FileItem> files = activity.article.getImgFileList();
        // The share image is the first image's URL, then the video cover, then "". For example, an
        // article with no images and a video shares the video's imgurl.
        String path = files == null || files.isEmpty() ? "" : activity.article.getImgFileList().get(0).getImgurl();
        if (!ObjectUtils.isNotEmpty(path)) {
            if (ObjectUtils.isNotEmpty(activity.article.getVideoItem())) {
                path = activity.article.getVideoItem().getImgurl();
            } else {
                path = "";
            }
        }
        // The same path goes into both image arguments, with the redirect as the page and the
        // article content as the text.
        ShareManager.shareWebPage(activity.context, activity.article.getRedirect(), path, path, activity.article.getArticle_content(), "",
                activity.pageName, "content_view_share", "长按二维码\n阅读全文", null);
    }

    @Override
    public void onCommentClick() {
        activity.showCommentPopup();
    }

    @Override
    public void onCommentLayoutClick() {
        activity.updateCommentScroll();
    }

    @Override
    public void onLike(boolean flag) {

    }

    @Override
    public void onPraise(boolean isLike) {
        // When isLike is true a toast is shown and praise is not called.
        if (isLike) {
            ToastUtil.show(activity.context, activity.getString(R.string.have_praise));
        } else {
            activity.praise();
        }
    }
}
