/*
 * Handles each paged content-list response for ZhuanTiSmallView1. It ends the refresh indicator
 * and shows the no-data hint when the response is missing, unsuccessful or empty. On page 1 it
 * clears the rows and rebuilds the header, then passes the built items to the list. It uses the
 * page bar either to advance pageIndex or to turn refresh off on the last page. Only a successful
 * response goes on to schedule a visible-position update and an auto-play attempt 200 ms later.
 */
package com.jalrirex.category.view;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Pagebar;
import com.jalrirex.app.common.model.response.ConListData;

import core.util.base.ObjectUtils;

import java.util.List;

import okhttp3.Call;

class ZhuanTiSmallView1LoadCallback extends JsonCallback<SingleResult<ConListData>> {

    final ZhuanTiSmallView1 view;

    ZhuanTiSmallView1LoadCallback(ZhuanTiSmallView1 view) {
        this.view = view;
    }

    @Override
    public void onError(Call call, Exception e) {
        view.contentList.refreshComplete();
        // The error view appears only while the loading view is still visible; a failed refresh or
        // load-more keeps the rows already shown.
        if(view.loadingView.getVisibility()==View.VISIBLE){
            view.loadingView.showError();
        }
    }

    @Override
    public void onResponse(SingleResult<ConListData> response) {
        view.loadingView.hide();
        view.contentList.refreshComplete();
        view.contentList.setRefreshEnabled(true);

        // A null response, a nonzero code and missing data all count as no data; the empty hint
        // appears only if the list holds no rows from earlier pages.
        if (!ObjectUtils.isNotEmpty(response) || response.getCode() != 0 || !ObjectUtils.isNotEmpty(response.getData())) {
            if (ObjectUtils.isNotEmpty(view.contentList.getListData())) {
                view.contentList.setNoDataVisible(false);
            }else {
                view.contentList.setNoDataVisible(true);
            }
            return;
        }

        // pageIndex 1 is set by the refresh listener: old rows are dropped, and the header and
        // load-over listener get the new data before the rows are rebuilt.
        if (view.pageIndex == 1) {
            view.contentList.getListData().clear();
            view.setHeaderView(response.getData().getNowcat());
            if (view.loadOverListener != null) {
                view.loadOverListener.onLoadOver(response.getData());
            }
        }

        if (ObjectUtils.isNotEmpty(response.getData().getLists())) {
            view.resetCurrentVideo();
            List list = view.buildItems(response.getData().getLists());
            view.contentList.setListData(list);
        }

        Pagebar pagebar = response.getData().getPagebar();
        if (ObjectUtils.isNotEmpty(pagebar)) {
            try {
                // Example: nowpage 3 of pages 3 turns refresh off and stops paging; nowpage 2 of
                // pages 3 sets pageIndex to 3 for the next request.
                if (pagebar.getNowpage() >= pagebar.getPages()) {
                    view.contentList.setRefreshEnabled(false);
                    if(ObjectUtils.isNotEmpty(view.contentList.getListData())){
                        view.contentList.setNoDataVisible(false);
                    }else {
                        view.contentList.refreshWithMessage(false,"  ");
                        view.contentList.setNoDataVisible(true);
                    }
                } else {
                    view.pageIndex = pagebar.getNowpage() + 1;
                    view.contentList.setRefreshEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Posted with a delay so the position update and auto-play run 200 ms later on the view's
        // queue, after the new rows have been handed to the list.
        view.postDelayed(new ZhuanTiSmallView1PostRunnable(this), 200);
    }

}
