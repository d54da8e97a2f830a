/*
 * Reacts to the menu view's load result. On success it hides the loading view and, when a menu
 * came back, uses its name as both the page name and the header title. On failure it shows the
 * loading view's error state.
 */
package com.jalrirex.sys.ui.act;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.sys.ui.view.SysMenuView;

import static core.util.base.ObjectUtils.isNotEmpty;

class SysMenuViewListener implements SysMenuView.OnLoadDataFinishListener {
    final SysMenuActivity activity;

    SysMenuViewListener(SysMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuLoaded(Block.MenusEntity menu) {
        activity.loadingView.hide();
        if(isNotEmpty(menu)){
            activity.pageName = menu.getName();
            activity.headerView.setTitle(menu.getName());
        }
    }

    @Override
    public void onLoadFailed(String errorMsg) {
        activity.loadingView.showError();
    }
}
