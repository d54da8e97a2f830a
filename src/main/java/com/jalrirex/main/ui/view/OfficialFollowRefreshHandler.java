package com.jalrirex.main.ui.view;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.b_2;

class OfficialFollowRefreshHandler extends b_2 {
    final MyOfficialFollowView view;

    OfficialFollowRefreshHandler(MyOfficialFollowView myOfficialFollowView) {
        this.view = myOfficialFollowView;
    }

    @Override
    public void a(PtrFrameLayout frame) {
        // Refresh restarts at page 1 and empties the list first, so old rows are not kept beside
        // reloaded ones.
        view.page = 1;
        view.items.clear();
        view.adapter.notifyDataSetChanged();
        if (!view.ptrLayout.d()) {
            view.ptrLayout.setLoadMoreEnable(true);
        }
        view.loadData();
    }


}
