/*
 * Applies the follow status fetched for the list header: it shows the follow button, sets its
 * image level (1 followed, 0 not) and fills the follow and view counts. It also completes a follow
 * requested before login: when loginPending is set, the channel is not followed and the user is
 * now logged in, it clears the flag and calls toggleFollow.
 */
package com.jalrirex.shot.view;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.NumberFormatUtil;

import core.util.base.HashUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.shot.model.FollowStatusBean;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class FollowStatusCallback extends JsonCallback<SingleResult<FollowStatusBean>> {
    final ReadilyShotListHeaderView header;

    FollowStatusCallback(ReadilyShotListHeaderView header) {
        this.header = header;
    }

    /**
     * Errors are ignored; the follow button keeps whatever visibility it had.
     */
    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(SingleResult<FollowStatusBean> result) {
        if (ObjectUtils.isNotEmpty(result) && result.getCode() == 0) {
            FollowStatusBean statusBean = result.getData();
            header.followButton.setVisibility(View.VISIBLE);
            header.followed = statusBean.isFollow();
            if (header.followed) {
                header.followButton.setImageLevel(1);
            } else {
                header.followButton.setImageLevel(0);
            }
            header.followCountView.setText(
                    NumberFormatUtil.formatCountNonNegative(HashUtils.toLong(statusBean.getFollow_count())));
            header.browseCountView.setText(
                    NumberFormatUtil.formatCountNonNegative(HashUtils.toLong(statusBean.getView_num())));
            // loginPending is cleared before toggleFollow so a later status response cannot start
            // a second follow; toggleFollow gets false because followed was just checked to be
            // false.
            if (header.loginPending && !header.followed && UserSession.isLogin()) {
                header.loginPending = false;
                header.toggleFollow(header.followed);
            }
        }
    }
}
