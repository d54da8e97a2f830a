/*
 * Finishes the official-list load for a PublicAccountListView. On both error and response, it ends
 * the refresh and load-more indicators and removes the header when firstPage is false. A
 * successful response then inserts up to the first three items at the head of contentList and
 * notifies the adapter. dataLoaded is set only when a response arrives.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.ConListData;

import core.util.base.ObjectUtils;

import java.util.List;

import okhttp3.Call;

class PublicAccountListCallback extends JsonCallback<SingleResult<ConListData>> {
    final PublicAccountListView owner;

    PublicAccountListCallback(PublicAccountListView publicAccountListView) {
        owner = publicAccountListView;
    }

    @Override
    public void onError(Call call, Exception e) {
        owner.ptrLayout.refreshComplete();
        owner.ptrLayout.loadMoreComplete(true);
        if (!owner.firstPage) {
            owner.adapter.removeHeader(owner.headerView);
        }
    }

    @Override
    public void onResponse(SingleResult<ConListData> response) {
        owner.ptrLayout.refreshComplete();
        owner.ptrLayout.loadMoreComplete(true);
        if (!owner.firstPage) {
            owner.adapter.removeHeader(owner.headerView);
        }
        owner.dataLoaded = true;
        if (!ObjectUtils.isNotEmpty(response)
                || response.getCode() != 0
                || !ObjectUtils.isNotEmpty(response.getData())
                || !ObjectUtils.isNotEmpty(response.getData().getLists())) {
            return;
        }
        List<ContentStruct> list = response.getData().getLists();
        // The count is capped at three: a list of 5 inserts items 0 to 2, while a list of 2
        // inserts both.
        int size = list.size() > 3 ? 3 : list.size();
        //列表头部放入前三条
        for (int i = 0; i < size; i++) {
            // Inserting at index i keeps the items' order and places them ahead of whatever
            // contentList already holds.
            owner.contentList.add(i, list.get(i));
        }
        owner.adapter.notifyDataSetChanged();
    }
}
