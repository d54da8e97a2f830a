package com.jalrirex.shot.readilyshoot;

class LoadMoreHandler implements com.chanven.lib.cptr.loadmore.i {

    final UserReadliyshootView view;

    LoadMoreHandler(UserReadliyshootView view) {
        this.view = view;
    }

    @Override
    public void a() {
        // page is not reset here, so loadData continues from the page that ArticleResultCallback
        // advanced.
        view.loadData();
    }
}
