/*
 * Handles the reply to a BlockGridView child-menu request. It ends any running pull-to-refresh,
 * then either replaces the grid's menu list and refreshes the adapter, or switches the loading
 * view to an empty or error state.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ChildrenMenuList;

import okhttp3.Call;

import core.util.base.ObjectUtils;

class ChildrenMenuCallback2 extends JsonCallback<SingleResult<ChildrenMenuList>> {
    final BlockGridView owner;

    ChildrenMenuCallback2(BlockGridView owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Call call, Exception e) {
        owner.loadingView.showError();
        // Ends a refresh in progress so the pull header does not keep spinning after a failure.
        if (owner.ptrLayout.isRefreshing()){
            owner.ptrLayout.refreshComplete();
        }
    }


    @Override
    public void onResponse(SingleResult<ChildrenMenuList> result) {
        if (owner.ptrLayout.isRefreshing()){
            owner.ptrLayout.refreshComplete();
        }
        if (ObjectUtils.isNotEmpty(result)&&result.getCode() == 0){
            if (ObjectUtils.isNotEmpty(result.getData())&&ObjectUtils.isNotEmpty(result.getData().getChildren())){
                owner.loadingView.hide();
                // Clearing before adding replaces the list instead of appending to it, so repeated
                // refreshes do not duplicate entries.
                owner.menus.clear();
                owner.menus.addAll(result.getData().getChildren());
                owner.adapter.notifyDataSetChanged();
            }else {
                owner.loadingView.showNoData();
            }

        }else {
            owner.loadingView.showError();
        }
    }
}
