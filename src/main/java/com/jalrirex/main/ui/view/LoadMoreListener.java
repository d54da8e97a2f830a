package com.jalrirex.main.ui.view;

/**
 * Forwards the listener's a() call to owner.loadKeywordContent().
 */
class LoadMoreListener implements com.chanven.lib.cptr.loadmore.i {
    final PublicAccountListView	owner;

    LoadMoreListener(PublicAccountListView view) {
        this.owner = view;
    }

    @Override
    public void a() {
        owner.loadKeywordContent();
    }
}
