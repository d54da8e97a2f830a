/*
 * Handles each paged content-list response for ZhuanTiSmallViewNoHeader. It ends the refresh
 * indicator and shows the no-data hint when a response is missing, unsuccessful or empty. On page
 * 1 it clears the rows, then releases video and passes the newly built items to the list. It uses
 * the page bar either to advance pageIndex or to turn refresh off on the last page. Only a
 * successful response ends by scheduling an auto-play attempt 200 ms later.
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

class ZhuanTiSmallViewNoHeaderLoadCallback extends JsonCallback<SingleResult<ConListData>> {

    final ZhuanTiSmallViewNoHeader header;

    ZhuanTiSmallViewNoHeaderLoadCallback(ZhuanTiSmallViewNoHeader header) {
        this.header = header;
    }

    @Override
    public void onError(Call call, Exception e) {
        header.contentListView.refreshComplete();
        // The error view appears only while the loading view is still visible; otherwise the
        // current rows stay.
        if(header.loadingView.getVisibility()==View.VISIBLE){
            header.loadingView.showError();
        }
    }

    @Override
    public void onResponse(SingleResult<ConListData> response) {
        header.loadingView.hide();
        header.contentListView.refreshComplete();
        header.contentListView.setRefreshEnabled(true);

        if (!ObjectUtils.isNotEmpty(response) || response.getCode() != 0 || !ObjectUtils.isNotEmpty(response.getData())) {
            if (ObjectUtils.isNotEmpty(header.contentListView.getListData())) {
                header.contentListView.setNoDataVisible(false);
            }else {
                header.contentListView.setNoDataVisible(true);
            }
            return;
        }

        // The refresh listener sets pageIndex to 1; old rows are cleared before the new ones are
        // set, and there is no header or load-over listener to update here.
        if (header.pageIndex == 1) {
            header.contentListView.getListData().clear();
        }

        if (ObjectUtils.isNotEmpty(response.getData().getLists())) {
            header.releaseVideo();
            List list = header.buildItems(response.getData().getLists());
            header.contentListView.setListData(list);
        }

        Pagebar pagebar = response.getData().getPagebar();
        if (ObjectUtils.isNotEmpty(pagebar)) {
            try {
                // Example: nowpage 5 with pages 5 stops paging; nowpage 1 with pages 4 sets
                // pageIndex to 2.
                if (pagebar.getNowpage() >= pagebar.getPages()) {
                    header.contentListView.setRefreshEnabled(false);
                    if(ObjectUtils.isNotEmpty(header.contentListView.getListData())){
                        header.contentListView.setNoDataVisible(false);
                    }else {
                        header.contentListView.setNoDataVisible(true);
                    }
                } else {
                    header.pageIndex = pagebar.getNowpage() + 1;
                    header.contentListView.setRefreshEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        header.postDelayed(new ZhuanTiSmallViewNoHeaderPostRunnable(this), 200);
    }

}
