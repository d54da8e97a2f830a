/*
 * Adapter update hook: whenever ArticleListAdapter reports a change, the list scrolls back to the
 * top and refreshes.
 */
package com.jalrirex.shot.view;

import com.jalrirex.shot.readilyshoot.adapter.ArticleListAdapter;

class ShotAdapterListener implements ArticleListAdapter.UpdateListener {
    final ReadilyShotView readilyShotView;

    ShotAdapterListener(ReadilyShotView readilyShotView) {
        this.readilyShotView = readilyShotView;
    }

    @Override
    public void onChanged() {
        readilyShotView.scrollToTopAndRefresh();
    }
}
