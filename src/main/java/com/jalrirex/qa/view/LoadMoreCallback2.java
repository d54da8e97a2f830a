/*
 * Handles pages after the first in the QA content list. A non-empty page replaces the owner's
 * items with just its entries and passes them to showList without clearing. The page bar then
 * decides whether more can be loaded and sets the next page number. Errors mark the load-more
 * footer as failed.
 */
package com.jalrirex.qa.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.qa.QaDetailListData;
import core.util.base.ObjectUtils;

import okhttp3.Call;

class LoadMoreCallback2 extends JsonCallback<SingleResult<QaDetailListData>> {
    final QaContentListView contentListView;

    LoadMoreCallback2(QaContentListView contentListView) {
        this.contentListView = contentListView;
    }

    @Override
    public void onError(Call call, Exception e) {
        contentListView.qaListView.setLoadMoreFail();
    }

    @Override
    public void onResponse(SingleResult<QaDetailListData> response) {
        // Load-more is marked complete, with more still available, before any check, so a null or
        // non-zero response leaves loading more enabled.
        contentListView.qaListView.setRefreshing(true);

        if (null == response) {
            return;
        }

        if (0 == response.getCode()) {
            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
                // At this point items holds only the new page, not the whole list.
                contentListView.items.clear();
                contentListView.items.addAll(response.getData().getLists());
                contentListView.showList(contentListView.items, false);
            }

            try{
                // Example: nowpage 3 of 3 turns loading more off, while nowpage 1 of 3 sets page
                // to 2. A missing page bar throws, and the exception is caught and printed.
                if(response.getData().getPagebar().getNowpage() >= response.getData().getPagebar().getPages()){
                    contentListView.qaListView.setRefreshing(false);
                }else {
                    contentListView.page = response.getData().getPagebar().getNowpage() + 1;
                    contentListView.qaListView.setRefreshing(true);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
