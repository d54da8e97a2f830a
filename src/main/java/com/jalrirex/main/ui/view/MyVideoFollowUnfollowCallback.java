/*
 * After a batch unfollow succeeds, each followed column whose catid appears in the comma-separated
 * selectedIds leaves both the list and the adapter's selection map. The selection count is then
 * reset, and the delete button and empty view are updated.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.api.JsonCallback;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

/**
 * After a batch unfollow: the columns leave the list, the selection is cleared.
 */
class MyVideoFollowUnfollowCallback extends JsonCallback<SingleResult<String>> {

    final MyVideoFollowView view;
    final String selectedIds;

    MyVideoFollowUnfollowCallback(MyVideoFollowView view, String selectedIds) {
        this.view = view;
        this.selectedIds = selectedIds;
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtil.show(view.context, "退订失败");
    }

    @Override
    public void onResponse(SingleResult<String> response) {
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            // For example, "12,34" gives ["12", "34"], and each catid is matched against these by
            // exact string.
            List<String> ids = Arrays.asList(selectedIds.split(","));
            // The iterator's remove drops entries during the loop without a
            // ConcurrentModificationException.
            for (Iterator<CategoryStruct> it = view.items.iterator(); it.hasNext(); ) {
                CategoryStruct item = it.next();
                if (ids.contains(item.getCatid())) {
                    view.adapter.getSelectionMap().remove(item);
                    it.remove();
                }
            }
            view.selectedCount = 0;
            view.refreshDeleteButton();
            view.noDataView.setVisibility(view.items.isEmpty() ? MyVideoFollowView.VISIBLE : MyVideoFollowView.GONE);
            ToastUtil.show(view.context, "退订成功");
        } else if (ObjectUtils.isNotEmpty(response)) {
            ToastUtil.show(view.context, response.getMessage());
        }
    }
}
