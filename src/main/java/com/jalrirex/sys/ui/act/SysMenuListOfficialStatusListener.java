/*
 * Passes status-button clicks from MenuStatusAdapter straight to the activity's onStatusClick, so
 * the activity alone decides what a click on a follow status does.
 */
package com.jalrirex.sys.ui.act;

import com.jalrirex.app.common.model.MenusEntityOfficialStatus;
import com.jalrirex.sys.adapter.MenuStatusAdapter;

class SysMenuListOfficialStatusListener implements MenuStatusAdapter.StatusClickListener {
    final SysMenuListActivity activity;

    SysMenuListOfficialStatusListener(SysMenuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusClick(MenusEntityOfficialStatus menusEntityOfficialList) {
        activity.onStatusClick(menusEntityOfficialList);
    }
}
