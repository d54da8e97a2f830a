/*
 * Tapping an article in the published list opens the delete confirmation for that article through
 * showDeleteDialog; the position argument is not used.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.shot.model.AticleBean;
import com.jalrirex.shot.readilyshoot.adapter.holder.listener.ArticleDetailListener;

/**
 * 文章点击监听器
 */
class PublishItemListener implements ArticleDetailListener {

    private final MyPublishReadliyshootView publishView;

    PublishItemListener(MyPublishReadliyshootView publishView) {
        this.publishView = publishView;
    }

    @Override
    public void onItemClick(int position, AticleBean articleBean) {
        MyPublishReadliyshootView.showDeleteDialog(publishView, articleBean);
    }
}
