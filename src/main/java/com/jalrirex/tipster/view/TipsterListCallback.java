/*
 * Handles the first-page list response and rebuilds displayList as the header items, then
 * classifyBean when present, then the fetched rows, replacing what the list view shows. It also
 * advances page from the pagebar and toggles the empty view and the loading overlay.
 */
package com.jalrirex.tipster.view;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.tipster.model.TipsterListData;

import okhttp3.Call;

import core.util.base.ObjectUtils;

class TipsterListCallback extends JsonCallback<SingleResult<TipsterListData>> {

    final TipsterContentListView view;

    TipsterListCallback(TipsterContentListView view) {
        this.view = view;
    }

    @Override
    public void onError(Call call, Exception e) {
        // On error the header and category rows are still shown; the error state appears only when
        // there is nothing at all to show.
        view.listView.stopRefresh();
        view.displayList.clear();
        if(ObjectUtils.isNotEmpty(view.headerItems)){
            view.displayList.addAll(view.headerItems);
        }
        if(ObjectUtils.isNotEmpty(view.classifyBean)){
            view.displayList.add(view.classifyBean);
        }
        if(ObjectUtils.isNotEmpty(view.displayList)){
            view.loadingView.hide();
        }else{
            view.loadingView.showError();
        }
        // An empty displayList makes showList change nothing, so earlier rows stay visible.
        TipsterContentListView.showListFromOuter(view, view.displayList, true);
    }

    @Override
    public void onAfter() {

    }

    @Override
    public void onResponse(SingleResult<TipsterListData> loader) {
        view.listView.stopRefresh();
        // Refresh and loading are ended before the null check, so they end even for a null result.
        view.loadingView.hide();
        if (loader == null) {
            return;
        }
        // A non-zero code leaves the shown rows, page and empty view as they were.
        if (loader.getCode() == 0) { //请求成功
            if (ObjectUtils.isNotEmpty(loader.getData()) && ObjectUtils.isNotEmpty(loader.getData().getLists())) {
                view.displayList.clear();
                if(ObjectUtils.isNotEmpty(view.headerItems)){
                    view.displayList.addAll(view.headerItems);
                }
                if(ObjectUtils.isNotEmpty(view.classifyBean)){
                    view.displayList.add(view.classifyBean);
                }
                view.displayList.addAll(loader.getData().getLists());
                TipsterContentListView.showListFromOuter(view, view.displayList, true);
            } else { //无结果
                view.displayList.clear();
                if(ObjectUtils.isNotEmpty(view.headerItems)){
                    view.displayList.addAll(view.headerItems);
                }
                if(ObjectUtils.isNotEmpty(view.classifyBean)){
                    view.displayList.add(view.classifyBean);
                }
                TipsterContentListView.showListFromOuter(view, view.displayList, true);
            }

            //判断是否为最后一页
            try {
                // Example: nowpage 1 of 3 pages sets page to 2 and keeps load-more on, while
                // nowpage 3 of 3 turns it off. A null data or pagebar throws inside the try and is
                // only printed, leaving page unchanged.
                if(loader.getData().getPagebar().getNowpage() >= loader.getData().getPagebar().getPages()){
                    view.listView.setHasMore(false);
                }else{
                    view.page = loader.getData().getPagebar().getNowpage()+1;
                    view.listView.setHasMore(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // With nothing at all to show, load-more is closed as unsuccessful with a blank
            // message and the empty placeholder appears.
            if(!ObjectUtils.isNotEmpty(view.displayList)){
                view.listView.finishLoadMore(false, "   ");
                view.emptyView.setVisibility( View.VISIBLE );
            }else{
                view.emptyView.setVisibility( View.GONE );
            }

        }
    }
}
