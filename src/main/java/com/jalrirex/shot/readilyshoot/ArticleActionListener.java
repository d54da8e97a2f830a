/*
 * Handles the share and comment actions from article list items on behalf of a
 * UserReadliyshootView. Sharing picks a preview image and passes it to ShareManager as a web page
 * share. Commenting stores the article on the view and asks the view to open its comment popup.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.share.sdk.ShareManager;
import com.jalrirex.shot.model.AticleBean;
import com.jalrirex.shot.readilyshoot.adapter2.ArticleAdapter;

import core.util.base.ObjectUtils;

class ArticleActionListener implements ArticleAdapter.ArticleItemListener {

    final UserReadliyshootView view;

    ArticleActionListener(UserReadliyshootView view) {
        this.view = view;
    }

    @Override
    public void onShare(int position, AticleBean article) {
        // Takes the first image's URL, or "" when the image list is null or empty.
        String imgUrl = article.getImgFileList() == null || article.getImgFileList().isEmpty() ? "" : article.getImgFileList().get(0).getImgurl();
        // With no image URL, the video item's cover image is used instead; if there is no video
        // either, the image stays "".
        if (!ObjectUtils.isNotEmpty(imgUrl)) {
            if (ObjectUtils.isNotEmpty(article.getVideoItem())) {
                imgUrl = article.getVideoItem().getImgurl();
            } else {
                imgUrl = "";
            }
        }

        // The same imgUrl is passed in two argument slots, and the article's redirect link is what
        // gets shared.
        ShareManager.shareWebPage(view.context, article.getRedirect(), imgUrl, imgUrl, article.getArticle_content()
                , "", view.pageName, "content_view_share", "长按二维码\n阅读全文", null);
    }

    @Override
    public void onComment(int position, AticleBean article, String pageName, String button) {
        // The view must hold the article before the popup opens, so the popup's later actions act
        // on this article.
        view.article = article;
        view.showCommentPopup(article, pageName, button);
    }

}
