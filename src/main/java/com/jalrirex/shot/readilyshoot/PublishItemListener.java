package com.jalrirex.shot.readilyshoot;

import com.jalrirex.shot.model.AticleBean;
import com.jalrirex.shot.readilyshoot.adapter2.ArticleAdapter;

/**
 * 文章点击监听器
 */
class PublishItemListener implements ArticleAdapter.ArticleActionListener {

    private final MyPublishReadliyshootView publishView;

    PublishItemListener(MyPublishReadliyshootView publishView) {
        this.publishView = publishView;
    }

    @Override
    public void onDeleteClick(int position, AticleBean articleBean) {
        // The position argument is ignored; the dialog works from the bean itself.
        MyPublishReadliyshootView.showDeleteDialog(publishView, articleBean);
    }
}
