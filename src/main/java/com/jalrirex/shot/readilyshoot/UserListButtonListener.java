/*
 * Adapts ArticleDetailListener for UserReadliyshootView. The tapped position is dropped, and only
 * the bean reaches showDeleteDialog, so the dialog acts on that exact object.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.shot.model.AticleBean;
import com.jalrirex.shot.readilyshoot.adapter.holder.listener.ArticleDetailListener;

class UserListButtonListener implements ArticleDetailListener {
    final UserReadliyshootView view;
    UserListButtonListener(UserReadliyshootView view){
        this.view = view;
    }
    @Override
    public void onItemClick(int position, AticleBean aticleBean) {
        // Forwards the tapped article to the view through showDeleteDialog.
        view.showDeleteDialog(aticleBean);
    }

}
