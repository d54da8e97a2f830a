/*
 * Handles the response to a refresh or first-page request for QaUserListView. It always stops the
 * pull-to-refresh first. A network error, a null response or a nonzero code shows the error page.
 * On success it hides the loading view and puts the returned users into listData. It then uses the
 * pagebar either to advance page and leave load-more on, or to show an end-of-list footer. Finally
 * it shows the empty view when listData is empty.
 */
package com.jalrirex.qa.view;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.qa.QaUserListData;

import okhttp3.Call;

import core.util.base.ObjectUtils;

class RefreshCallback extends JsonCallback<SingleResult<QaUserListData>> {
    final QaUserListView listView;

    RefreshCallback(QaUserListView publicQListView) {
        super();
        listView = publicQListView;
    }
    @Override
    public void onError(Call call, Exception e) {
        // A network error stops the refresh spinner and swaps the content for the error page.
        this.listView.listView.stopRefresh();
        this.listView.loadingView.showError();
    }

    @Override
    public void onResponse(SingleResult<QaUserListData> response) {
        this.listView.listView.stopRefresh();
        if (response == null) {
            this.listView.loadingView.showError();
            return;
        }

        if (response.getCode() == 0) {
            this.listView.loadingView.hide();

            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
                // Replaced only when the response has users; an empty result keeps the previous
                // listData.
                this.listView.listData.clear();
                listView.listData.addAll(response.getData().getLists());
                this.listView.showData(this.listView.listData, true);
            }

            try {
                // Example: page 2 of 5 sets page to 3 and keeps load-more on; page 5 of 5 shows
                // the footer, with the no-more-data text if rows exist and the no-data text
                // otherwise. A missing data or pagebar throws and is caught.
                if(response.getData().getPagebar().getPage() >= response.getData().getPagebar().getPages()){
                    if(ObjectUtils.isNotEmpty(this.listView.listData)){
                        this.listView.listView.showLoadMoreResult(false, "暂无更多数据");
                    }else{
                        this.listView.listView.showLoadMoreResult(false, "暂无数据");
                    }
                }else{
                    this.listView.page = response.getData().getPagebar().getPage() + 1;
                    this.listView.listView.setRefreshing(true);
                }
            } catch (Exception e){
                e.printStackTrace();
            }

            // Checked after the pagebar step so that an empty list overrides any footer text with
            // blank spaces and shows the empty view.
            if(!ObjectUtils.isNotEmpty(this.listView.listData)){
                //显示空白页
                this.listView.listView.showLoadMoreResult(false, "   ");
                this.listView.emptyView.setVisibility(View.VISIBLE);
            }else{
                this.listView.emptyView.setVisibility(View.GONE);
            }
        } else {
            // A nonzero code shows the error page even though refreshing has already stopped.
            this.listView.loadingView.showError();
        }
    }
}
