/*
 * Applies one page of the follower list to FollowerListActivity, sharing its page, followers,
 * adapter and pending-follow fields. onResponse hides the loading view, ends any pull refresh,
 * replaces the list on page 1 or appends to it, and sets the next page. onError shows the error
 * state and marks load-more as failed. onAfter then runs a follow that was queued while the list
 * loaded.
 */
package com.jalrirex.main.ui.act;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Pagebar;
import com.jalrirex.app.common.model.UserFollowStatus;
import com.jalrirex.app.common.model.response.ListDataResult;
import com.jalrirex.app.common.util.UserSession;

import java.util.List;

import okhttp3.Call;

import core.util.base.ObjectUtils;

/**
 * 关注列表数据回调
 */
class FollowerListCallback2 extends JsonCallback<SingleResult<ListDataResult<UserFollowStatus>>> {

    final FollowerListActivity followerActivity;

    FollowerListCallback2(FollowerListActivity fa) {
        super();
    	followerActivity = fa;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // The flag is cleared before following, so a later onAfter does not repeat the queued
        // follow.
        if (followerActivity.pendingFollow) {
        	followerActivity.pendingFollow = false;
            UserFollowStatus targetStatus = null;
            // indexOf uses UserFollowStatus.equals. If the pending user is in the freshly loaded
            // list, that entry's current state decides; otherwise the queued object itself is
            // used.
            int index = followerActivity.followers.indexOf(followerActivity.pendingStatus);
            if (index >= 0) {
                targetStatus = followerActivity.followers.get(index);
            } else {
                targetStatus = followerActivity.pendingStatus;
            }
            String currentUserId = UserSession.getUserId();
            // The follow is skipped when the target is already followed, the session user id is
            // empty, or the target is the session user.
            if (!targetStatus.isFollow() && ObjectUtils.isNotEmpty(currentUserId)
                    && !currentUserId.equals(targetStatus.getUserid())) {
            	followerActivity.follow(targetStatus);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        if (followerActivity.loadingView.getVisibility() == View.VISIBLE) {
        	followerActivity.loadingView.showError();
        }
        if (followerActivity.ptrLayout.isRefreshing()) {
        	followerActivity.ptrLayout.refreshComplete();
        }
        followerActivity.ptrLayout.setLoadMoreFail();
    }

    @Override
    public void onResponse(SingleResult<ListDataResult<UserFollowStatus>> response) {
        if (followerActivity.loadingView.getVisibility() == View.VISIBLE) {
        	followerActivity.loadingView.hide();
        }
        if (followerActivity.ptrLayout.isRefreshing()) {
        	followerActivity.ptrLayout.refreshComplete();
        }
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            List<UserFollowStatus> followers = null;
            Pagebar pagebar = null;
            if (ObjectUtils.isNotEmpty(response.getData())) {
                followers = response.getData().getLists();
                pagebar = response.getData().getPagebar();
            }
            // Page 1 means a fresh load: old entries are cleared, and the empty-state layout is
            // shown only when the new page has no items.
            if (followerActivity.page == 1) {
            	followerActivity.followers.clear();
                if (ObjectUtils.isNotEmpty(followers)) {
                	followerActivity.noDataLayout.setVisibility(View.GONE);
                } else {
                	followerActivity.noDataLayout.setVisibility(View.VISIBLE);
                }
            }
            if (ObjectUtils.isNotEmpty(followers)) {
            	followerActivity.followers.addAll(followers);
            }
            followerActivity.adapter.notifyDataSetChanged();
            // More pages remain while pages exceeds page. For example, page 2 of 5 enables
            // load-more and sets the next request to page 3, while page 5 of 5 disables it and
            // leaves page unchanged.
            if (ObjectUtils.isNotEmpty(pagebar)) {
                if (pagebar.getPages() > pagebar.getPage()) {
                	followerActivity.ptrLayout.loadMoreComplete(true);
                    followerActivity.page = pagebar.getPage() + 1;
                } else {
                	followerActivity.ptrLayout.loadMoreComplete(false);
                }
            } else {
            	// Without a pagebar, load-more is disabled but the page counter still advances by
            	// one.
            	followerActivity.ptrLayout.loadMoreComplete(false);
                followerActivity.page++;
            }
        } else {
            // A null response or non-zero code is handled like a network error.
            if (followerActivity.loadingView.getVisibility() == View.VISIBLE) {
            	followerActivity.loadingView.showError();
            }
            followerActivity.ptrLayout.setLoadMoreFail();
        }
    }

}
