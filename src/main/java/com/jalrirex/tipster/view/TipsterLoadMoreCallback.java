/*
 * Handles load-more responses by appending the fetched page to the list view's rows and advancing
 * page from the pagebar; an error marks load-more as failed.
 */
package com.jalrirex.tipster.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.tipster.model.TipsterListData;

import okhttp3.Call;

import core.util.base.ObjectUtils;

class TipsterLoadMoreCallback extends JsonCallback<SingleResult<TipsterListData>> {

    final TipsterContentListView view;

    TipsterLoadMoreCallback(TipsterContentListView view) {
        this.view = view;
    }

    @Override
    public void onError(Call call, Exception e) {
        view.listView.setLoadMoreFail();
    }

    @Override
    public void onResponse(SingleResult<TipsterListData> loader) {
        // Load-more is ended as having more before anything else, so even a null result or a
        // non-zero code releases it.
        view.listView.setHasMore(true);
        if (loader == null) {
            return;
        }
        if (loader.getCode() == 0) { //请求成功
            if (ObjectUtils.isNotEmpty(loader.getData()) && ObjectUtils.isNotEmpty(loader.getData().getLists())) {
                // displayList is reused as a buffer that holds only this page, and showList is
                // called with replace false so the page is appended.
                view.displayList.clear();
                view.displayList.addAll(loader.getData().getLists());
                TipsterContentListView.showListFromOuter(view, view.displayList, false);
            }

            //判断是否为最后一页
            try {
                // The same rule as the first page applies. Nowpage 2 of 3 pages sets page to 3,
                // and nowpage 3 of 3 ends load-more. A missing pagebar is caught and printed.
                if(loader.getData().getPagebar().getNowpage() >= loader.getData().getPagebar().getPages()){
                    view.listView.setHasMore(false);
                }else{
                    view.page = loader.getData().getPagebar().getNowpage()+1;
                    view.listView.setHasMore(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
