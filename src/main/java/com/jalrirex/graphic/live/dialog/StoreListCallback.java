/*
 * Applies one page of goods results to LiveStoreDialog. Every outcome first ends the refresh and
 * load-more states; on error nothing else changes. A successful non-empty page replaces the list
 * when page is 1, or appends to it otherwise, then notifies the adapter and advances page. An
 * empty page reports no more data, showing "暂无数据" only when the list holds no items at all.
 */
package com.jalrirex.graphic.live.dialog;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.GraphicVideoLiveStoreList;
import core.util.base.ObjectUtils;

import okhttp3.Call;

/**
 * desc : 列表加载回调
 */
class StoreListCallback extends JsonCallback<SingleResult<GraphicVideoLiveStoreList>> {

    final LiveStoreDialog storeDialog;

    StoreListCallback(LiveStoreDialog dialog) {
        this.storeDialog = dialog;
    }

    @Override
    public void onError(Call call, Exception e) {
        storeDialog.ptrLayout.refreshComplete();
        // true reports that more data may follow, so load-more stays available to retry the same
        // page.
        storeDialog.ptrLayout.loadMoreComplete(true);
    }

    @Override
    public void onResponse(SingleResult<GraphicVideoLiveStoreList> response) {
        storeDialog.ptrLayout.refreshComplete();
        storeDialog.ptrLayout.loadMoreComplete(true);
        // A null response or a non-zero code only ends the loading states; page and stores stay
        // unchanged.
        if (ObjectUtils.isNotEmpty(response) && 0 == response.getCode()) {//成功获取数据
            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {//数据不为空
                // Example: after a refresh page is 1, so old items are cleared and replaced; the
                // next load-more then requests page 2 and appends.
                if (1 == storeDialog.page) {
                    storeDialog.stores.clear();
                }
                //相关数据
                storeDialog.stores.addAll(response.getData().getLists());
                //刷新
                storeDialog.goodsAdapter.notifyDataSetChanged();
                //页码更新
                storeDialog.page++;
            } else {
                // An empty later page keeps the existing items and ends load-more.
                if (!ObjectUtils.isNotEmpty(storeDialog.stores)) {
                    storeDialog.ptrLayout.loadMoreComplete(false, "暂无数据");
                } else {
                    storeDialog.ptrLayout.loadMoreComplete(false);
                }
            }
        }
    }
}
