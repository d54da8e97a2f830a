/*
 * Pull-to-refresh handler whose answer to whether a pull may start is fixed when the handler is
 * built; starting a refresh does nothing here.
 */
package com.jalrirex.app.base.ui.view;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;

class PtrRefreshHandler implements PtrHandler {

    final BaseRecyclerPullToRefresh refreshView;
    final boolean enabled;

    PtrRefreshHandler(BaseRecyclerPullToRefresh refreshView, boolean enabled){
        this.refreshView = refreshView;
        this.enabled = enabled;
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        // To change this answer, BaseRecyclerPullToRefresh.setRefreshEnable installs a new
        // handler.
        return enabled;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {

    }
}
