/*
 * Lets the live page fragment retry from its loading view: a reload tap shows the loading state,
 * then asks the fragment to load its menus again.
 */
package com.jalrirex.main.ui.fragment;

import com.jalrirex.app.common.ui.view.LoadingView;

class ActivityLiveReloadListener implements LoadingView.ReloadListener {

    final ActivityLivePageFragment page;

    ActivityLiveReloadListener(ActivityLivePageFragment outer){
        page = outer;
    }

    @Override
    public void onReload() {
        page.loadingView.showLoading();
        page.loadMenus();
    }
}
