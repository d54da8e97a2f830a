/*
 * Opens the fan home page for a tapped row of the follower list and passes that entry's user id.
 */
package com.jalrirex.main.ui.act;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.model.UserFollowStatus;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

class FansItemClickListener2 implements RecyclerAdapterWithHF.OnItemClickListener {
    final FollowerListActivity activity;

    FansItemClickListener2(FollowerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerAdapterWithHF parent, RecyclerView.ViewHolder view, int position) {
        // The position is used directly as an index into activity.followers.
        UserFollowStatus status = activity.followers.get(position);
        // Navigating with the activity and request code 101 starts the page for a result.
        ARouter.getInstance().build("/universal_main/FansHomeActivity")
                .withString("userid", status.getUserid())
                .navigation((Activity) activity.context, 101);
    }
}
