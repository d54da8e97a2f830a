/*
 * Handles the reply to a category list request for BigGridVideoView. A successful page-1 reply
 * reports the category and replaces the items, later pages append, and the page bar decides
 * whether more can load. On an error, existing items stay visible; with no items, the error state
 * is shown. onAfter schedules a delayed auto-play check when the view is visible and auto-play is
 * allowed.
 */
package com.jalrirex.app.common.ui.biggridvideo;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Pagebar;
import com.jalrirex.app.common.model.response.ConListData;
import core.util.base.ObjectUtils;

import okhttp3.Call;

/**
 * 请求回调
 */
class DataCallback extends JsonCallback<SingleResult<ConListData>> {

    final BigGridVideoView view;

    DataCallback(BigGridVideoView view) {
        this.view = view;
    }

    @Override
    public void onAfter() {
        //加载完成后延时判断是否要播放
        if (view.visible && view.autoPlayAllowed()) {
            view.postDelayed(new AfterLoadRunnable(this), 500);
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        view.refreshLayout.finishRefresh();
        view.refreshLayout.finishLoadMore(false);
        // With items already shown, an error only ends load-more as failed. An empty list shows
        // the loading view's error state.
        if (ObjectUtils.isNotEmpty(view.items)) {
            view.loadingView.hide();
        } else {
            view.loadingView.showError();
        }
    }

    @Override
    public void onResponse(SingleResult<ConListData> result) {
        view.loadingView.hide();
        view.refreshLayout.finishRefresh();
        // Success needs a non-null result, code 0 and data. Anything else goes to the no-data
        // branch below.
        if (ObjectUtils.isNotEmpty(result) && result.getCode() == 0 && ObjectUtils.isNotEmpty(result.getData())) {
            // page is 1 for a first load or refresh, so old items are dropped only once the new
            // page has arrived.
            if (view.page == 1) {
                //调用外部传递版块加载成功的回调
                if (ObjectUtils.isNotEmpty(view.loadOverListener)) {
                    view.loadOverListener.onLoadOver(result.getData().getNowcat());
                }
                view.items.clear();
            }
            if (ObjectUtils.isNotEmpty(result.getData().getLists())) {
                view.items.addAll(result.getData().getLists());
            }
            view.adapter.notifyDataSetChanged();
            Pagebar pagebar = result.getData().getPagebar();
            if (ObjectUtils.isNotEmpty(pagebar)) {
                try {
                    int nowPage = pagebar.getNowpage();
                    // Same rule as showData: at or past the last page, loading stops and the empty
                    // view shows only if items is empty.
                    if (nowPage >= pagebar.getPages()) {
                        view.refreshLayout.finishLoadMoreWithNoMoreData();
                        if (ObjectUtils.isNotEmpty(view.items)) {
                            view.noDataView.setVisibility(View.GONE);
                        } else {
                            view.noDataView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        view.page = nowPage + 1;
                        view.refreshLayout.finishLoadMore(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // An unsuccessful reply on an empty list shows the no-data view. With items present it
            // only ends load-more as failed.
            if (ObjectUtils.isNotEmpty(view.items)) {
                view.noDataView.setVisibility(View.GONE);
                view.refreshLayout.finishLoadMore(false);
            } else {
                view.noDataView.setVisibility(View.VISIBLE);
            }
        }
    }
}
