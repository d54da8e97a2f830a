/*
 * Starts a reload of the SysBlockView's block menus each time a pull-to-refresh begins, by calling
 * loadBlock.
 */
package com.jalrirex.main.ui.view;

import com.chanven.lib.cptr.PtrFrameLayout;

class SysBlockRefreshListener extends com.chanven.lib.cptr.PtrDefaultHandler {
    final SysBlockView sysBlockView;

    SysBlockRefreshListener(SysBlockView sysBlockView) {
        this.sysBlockView = sysBlockView;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        sysBlockView.loadBlock();
    }
}
