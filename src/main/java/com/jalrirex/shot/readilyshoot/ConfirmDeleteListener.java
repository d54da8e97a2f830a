/*
 * Positive button of the delete confirmation: it dismisses the dialog, then asks
 * MyPublishReadliyshootView to delete the article captured at construction.
 */
package com.jalrirex.shot.readilyshoot;

import android.content.DialogInterface;

import com.jalrirex.shot.model.AticleBean;

/**
 * 确定删除监听器
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    private final MyPublishReadliyshootView publishView;
    private final AticleBean article;

    ConfirmDeleteListener(MyPublishReadliyshootView publishView, AticleBean article) {
        this.publishView = publishView;
        this.article = article;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing first means the dialog is already gone when the delete request starts.
        dialog.dismiss();
        MyPublishReadliyshootView.deleteArticle(publishView, article);
    }
}
