/*
 * Handles a fans list load for FansListActivity. A response either replaces the list (page 1) or
 * appends to it, then sets the next page and the load-more state. Errors and non-zero codes show
 * the loading error and fail load-more. onAfter retries a follow that was parked while the user
 * was logged out.
 */
package com.jalrirex.main.ui.act;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.Pagebar;
import com.jalrirex.app.common.model.UserFollowStatus;
import com.jalrirex.app.common.model.response.ListDataResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.UserSession;

import java.util.List;

import core.util.base.ObjectUtils;
import okhttp3.Call;

class FollowerListCallback extends JsonCallback<SingleResult<ListDataResult<UserFollowStatus>>> {

	final FansListActivity fansActivity;

	FollowerListCallback(FansListActivity fansActivity) {
		this.fansActivity = fansActivity;
	}

	@Override
	public void onAfter() {
		super.onAfter();

		if (fansActivity.pendingFollow) {
			// The flag is cleared first so the retry runs once. The parked row is looked up in the
			// reloaded list by indexOf, which uses UserFollowStatus equality, and the reloaded
			// copy, if found, carries the server's current follow state.
			fansActivity.pendingFollow = false;
			UserFollowStatus status;
			int indexOfStatus = fansActivity.statuses.indexOf(fansActivity.pendingStatus);
			if (indexOfStatus >= 0) {
				status = fansActivity.statuses.get(indexOfStatus);
			} else {
				status = fansActivity.pendingStatus;
			}

			String userId = UserSession.getUserId();
			boolean follow = status.isFollow();

			// Follows only if the row is not yet followed, someone is logged in, and the row is
			// not that user's own.
			if (!follow && ObjectUtils.isNotEmpty(userId)) {
				if (!userId.equals(status.getUserid())) {
					fansActivity.follow(status);
				}
			}
		}

	}

	@Override
	public void onError(Call call, Exception e) {
		if (fansActivity.loadingView.getVisibility() == View.VISIBLE) {
			fansActivity.loadingView.showError();
		}
		if (fansActivity.ptrLayout.isRefreshing()) {
			fansActivity.ptrLayout.refreshComplete();
		}

		fansActivity.ptrLayout.setLoadMoreFail();
	}

	@Override
	public void onResponse(SingleResult<ListDataResult<UserFollowStatus>> result) {
		if (fansActivity.loadingView.getVisibility() == View.VISIBLE) {
			fansActivity.loadingView.hide();
		}
		if (fansActivity.ptrLayout.isRefreshing()) {
			fansActivity.ptrLayout.refreshComplete();
		}

		if (ObjectUtils.isNotEmpty(result) && result.getCode() == 0) {
			Pagebar pagebar = null;
			List<UserFollowStatus> newStatuses = null;
			if (ObjectUtils.isNotEmpty(result.getData())) {
				newStatuses = result.getData().getLists();
				pagebar = result.getData().getPagebar();
			}

			// Page 1 means a fresh load or refresh, so old rows are dropped and the empty view
			// reflects only this response.
			if (fansActivity.page == 1) {
				fansActivity.statuses.clear();
				if (!ObjectUtils.isNotEmpty(newStatuses)) {
					fansActivity.noDataLayout.setVisibility(View.VISIBLE);
				} else {
					fansActivity.noDataLayout.setVisibility(View.GONE);
				}
			}

			if (ObjectUtils.isNotEmpty(newStatuses)) {
				fansActivity.statuses.addAll(newStatuses);
			}

			fansActivity.adapter.notifyDataSetChanged();

			// Example: pages 3 with page 1 leaves more to load and sets page 2 next, while pages 3
			// with page 3 ends paging. Without a pagebar, paging ends but page still advances by
			// one.
			if (ObjectUtils.isNotEmpty(pagebar)) {
				if (pagebar.getPages() > pagebar.getPage()) {
					fansActivity.ptrLayout.loadMoreComplete(true);
					fansActivity.page = pagebar.getPage() + 1;
				} else {
					fansActivity.ptrLayout.loadMoreComplete(false);
				}
			} else {
				fansActivity.ptrLayout.loadMoreComplete(false);
				fansActivity.page++;
			}
		} else {
			if (fansActivity.loadingView.getVisibility() == View.VISIBLE) {
				fansActivity.loadingView.showError();
			}
			fansActivity.ptrLayout.setLoadMoreFail();
		}
	}
}
