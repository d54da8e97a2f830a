/*
 * Dialog button listener bound to one article. A click first dismisses the dialog, then hands that
 * same article to the view's loadArticleDetail.
 */
package com.jalrirex.shot.readilyshoot;

import android.content.DialogInterface;

import com.jalrirex.shot.model.AticleBean;

class DeleteConfirmListener implements DialogInterface.OnClickListener{
    final UserReadliyshootView view;
    final AticleBean bean;
    DeleteConfirmListener(UserReadliyshootView view , AticleBean bean){
        this.view = view;
        this.bean = bean;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        view.loadArticleDetail(bean);
    }
}
