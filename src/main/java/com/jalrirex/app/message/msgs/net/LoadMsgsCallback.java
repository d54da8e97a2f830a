/*
 * Handles the reply to a page load and keeps the page number it asked for. Both paths first stop
 * the refresh and loading indicators and end the load-more state. A failed or empty first page
 * shows the full error or empty state, while later pages report no more data.
 */
package com.jalrirex.app.message.msgs.net;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Pagebar;
import com.jalrirex.app.message.msgs.model.bean.MsgListData;

import okhttp3.Call;

class LoadMsgsCallback extends JsonCallback<SingleResult<MsgListData>> {
    final MsgsPresenterImpl presenter;
    final int page;

    LoadMsgsCallback(MsgsPresenterImpl presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onError(Call call, Exception e) {
        presenter.view.stopRefreshing();
        presenter.view.hideLoading();
        presenter.view.finishLoad(true, "");
        // Only page 1 shows the full error state; a failure on a later page leaves the rows
        // already loaded in place.
        if (page == 1) {
            presenter.view.showLoadError();
        }
    }

    @Override
    public void onResponse(SingleResult<MsgListData> result) {
        presenter.view.stopRefreshing();
        presenter.view.hideLoading();
        presenter.view.finishLoad(true, "");
        if (ObjectUtils.isNotEmpty(result) && ObjectUtils.isNotEmpty(result.getData()) &&
                ObjectUtils.isNotEmpty(result.getData().getData())) {
            presenter.view.addMsgs(result.getData().getData());
            Pagebar pagebar = result.getData().getPagebar();
            try {
                // For example, nowpage 3 of 3 pages calls showNoMore, while 2 of 3 leaves loading
                // more enabled. A missing pagebar throws, which is caught, so the rows stay shown
                // without either call.
                if (pagebar.getNowpage() >= pagebar.getPages()) {
                    presenter.view.showNoMore();
                } else {
                    presenter.view.finishLoad(true, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // An empty result on page 1 means there are no messages at all; on later pages it
            // means the end of the list.
            if (page == 1) {
                presenter.view.showEmpty();
            } else {
                presenter.view.showNoMore();
            }
        }
    }
}
