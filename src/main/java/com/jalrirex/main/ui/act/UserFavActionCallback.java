/*
 * Handles the result of removing the selected favourites. On code 0 it clears the selection, drops
 * the selected items from favList, toggles edit mode, and shows the empty state when nothing is
 * left. The server's message is shown for any non-null result, while a null result is only logged.
 */
package com.jalrirex.main.ui.act;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.main.R;

import java.util.List;

import core.util.base.Logger;
import core.util.base.ToastUtil;
import okhttp3.Call;

class UserFavActionCallback extends JsonCallback<SingleResult<String>> {
	final UserFavActivity userFavActivity;

	UserFavActionCallback(UserFavActivity userFavActivity) {
		this.userFavActivity = userFavActivity;
	}

	@Override
	public void onError(Call call, Exception e) {
		userFavActivity.dismissLoading();
		ToastUtil.show(userFavActivity.context, userFavActivity.getString(R.string.common_http_error));
	}

	@Override
	public void onResponse(SingleResult<String> result) {
		// Loading is dismissed before the null check, so it is hidden on every path.
		userFavActivity.dismissLoading();
		if (result == null) {
			Logger.debug("--------->response==null");
			return;
		}

		if (result.getCode() == 0) {
			userFavActivity.selectedCount = 0;
			userFavActivity.refreshSelection();

			// Ids are compared as strings, so each item's id is turned into text first. The loop
			// runs backwards so that removing index i does not shift items still to be checked: in
			// [a, b, c], removing c and then b leaves the earlier indices intact.
			List<String> selectedList = SystemUtils.toStringList(userFavActivity.selectedIds);
			for (int i = userFavActivity.favList.size() - 1; i > -1; i--) {
				String contentId = "" + ((ContentStruct) userFavActivity.favList.get(i)).getId();
				if (selectedList.contains(contentId)) {
					userFavActivity.favList.remove(i);
				}
			}

			userFavActivity.editMode = !userFavActivity.editMode;
			userFavActivity.updateEditMode(true);

			userFavActivity.adapter.setEditMode(userFavActivity.editMode);
			if (userFavActivity.hasMore) {
				userFavActivity.refreshLayout.autoRefresh();
			}
			if (userFavActivity.favList.size() > 0) {
				userFavActivity.noDataView.setVisibility(View.GONE);
			} else {
				userFavActivity.editMode = !userFavActivity.editMode;
				userFavActivity.headerView.setRightVisibility(false);
				userFavActivity.bottomLayout.setVisibility(View.GONE);
				userFavActivity.noDataView.setVisibility(View.VISIBLE);
			}
		}

		ToastUtil.show(userFavActivity.context, result.getMessage());
	}
}
