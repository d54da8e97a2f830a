/*
 * Answers a pull-to-refresh gesture on the QA list by asking QaUserListView to reload; the frame
 * argument is unused.
 */
package com.jalrirex.qa.view;

import com.chanven.lib.cptr.PtrFrameLayout;

class RefreshListener implements QaListView.OnRefreshListener {

    final QaUserListView userListView;

    RefreshListener(QaUserListView userListView){
        super();
        this.userListView = userListView;
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        userListView.reload();
    }
}
