/*
 * Retries a menu load from the loading view. Without a menuId it shows the error state and a toast
 * saying menuId must not be empty. Otherwise it switches to the loading state and calls loadMenu
 * with that id.
 */
package com.jalrirex.sys.ui.view;

import com.jalrirex.app.common.ui.view.LoadingView;

import core.util.base.ToastUtil;

import static core.util.base.ObjectUtils.isNotEmpty;

class SysMenuLoadingListener implements LoadingView.ReloadListener {
    final SysMenuView menuView;

    SysMenuLoadingListener(SysMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onReload() {
        if(!isNotEmpty(menuView.menuId)){
            menuView.loadingView.showError();
            ToastUtil.show(menuView.context, "menuId 不能为空");
            return;
        }
        menuView.loadingView.showLoading();
        menuView.loadMenu(menuView.menuId);
    }
}
