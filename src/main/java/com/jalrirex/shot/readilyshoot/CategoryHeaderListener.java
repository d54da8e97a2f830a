/*
 * Closes ReadilyshootCategoryListAct by calling finish when the header's left button is tapped;
 * taps on the right button are ignored.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.common.ui.view.HeaderView;

/**
 * 分类列表头部视图动作监听器
 */
class CategoryHeaderListener implements HeaderView.ClickCallback {

    private final ReadilyshootCategoryListAct categoryListAct;

    CategoryHeaderListener(ReadilyshootCategoryListAct categoryListAct) {
        this.categoryListAct = categoryListAct;
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onLeftClick() {
        categoryListAct.finish();
    }
}
