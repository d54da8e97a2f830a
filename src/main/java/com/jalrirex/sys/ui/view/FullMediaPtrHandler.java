package com.jalrirex.sys.ui.view;

import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * A pull reloads the whole menu, which rebuilds every item.
 */
class FullMediaPtrHandler extends com.chanven.lib.cptr.b_2 {
    final FullMediaView view;
    FullMediaPtrHandler(FullMediaView view) {
        this.view = view;
    }
    @Override
    public void a(PtrFrameLayout frame) {
        view.loadMenuData();
    }
}
