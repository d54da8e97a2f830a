/*
 * Opens the fans home page of the tapped user. It takes the row's bean from the list view's data,
 * passes its userid and index_pos 2 to the route, and quietly prints any failure.
 */
package com.jalrirex.qa.view;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.model.UserFollowStatus;

class UserItemClickListener implements QaListView.OnItemClickListener
{
    final QaUserListView userListView;
    
    UserItemClickListener(final QaUserListView userListView) {
        super();
        this.userListView = userListView;
    }
    
    @Override
    public void onItemClick(View v, int position) {
        try {
            // A row that is not a UserFollowStatus, or a position outside the data, throws and is
            // caught below, so the tap does nothing.
            final UserFollowStatus item = (UserFollowStatus) userListView.listView.getListData().get(position);
            String userid = item.getUserid();
            // The route gets the tapped user's id and a fixed index_pos of 2.
            ARouter.getInstance().build("/universal_main/FansHomeActivity").withString("userid", userid).
                    withInt("index_pos",2).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
