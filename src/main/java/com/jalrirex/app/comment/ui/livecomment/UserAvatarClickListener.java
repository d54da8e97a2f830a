/*
 * Click listener for a user avatar in the live comment list. It opens the fan home page via
 * ARouter with the given WSUserBean's userid and does nothing when that id is empty.
 */
package com.jalrirex.app.comment.ui.livecomment;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.websocket.WSUserBean;
import core.util.base.ObjectUtils;

/**
 * 点击跳转用户主页
 */
class UserAvatarClickListener implements View.OnClickListener {
    private final WSUserBean user;
    private final LiveCommentListView listView;

    UserAvatarClickListener(LiveCommentListView listView, WSUserBean user) {
        this.listView = listView;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (ObjectUtils.isNotEmpty(user.getUserid())) {
            ARouter.getInstance().build("/universal_main/FansHomeActivity")
                    .withString("userid", user.getUserid()).navigation();
        }
    }
}
