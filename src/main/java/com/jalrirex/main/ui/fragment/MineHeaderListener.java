/*
 * The header's left button finishes the activity that hosts the mine fragment, and the right
 * button does nothing.
 */
package com.jalrirex.main.ui.fragment;

import com.jalrirex.app.common.ui.view.HeaderView;

/**
 * 描述：标题栏事件监听
 *
 */
class MineHeaderListener implements HeaderView.ClickCallback {
    private final MinePageFragment fragment;

    MineHeaderListener(MinePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {
        fragment.getActivity().finish();
    }

    @Override
    public void onRightClick() {
    }
}
