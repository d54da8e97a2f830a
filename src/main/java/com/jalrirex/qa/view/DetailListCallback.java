/*
 * Handles the first page of the QA list. On success it appends a TYPE_MSG placeholder and the
 * returned entries to the owner's bannerItems, rebuilds items from bannerItems and shows them with
 * clearing. It then sets the next page or an end message from the page bar. On error it shows
 * whatever bannerItems already held, or the loading error when there is nothing to show.
 */
package com.jalrirex.qa.view;

import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.qa.QaDetailListData;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

class DetailListCallback extends JsonCallback<SingleResult<QaDetailListData>> {

    final QaContentListView contentListView;

    DetailListCallback(QaContentListView contentListView) {
        this.contentListView = contentListView;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The refresh indicator is stopped first, so a failed request still ends the
        // pull-to-refresh animation.
        contentListView.qaListView.stopRefresh();

        contentListView.items.clear();
        if (ObjectUtils.isNotEmpty(contentListView.bannerItems)) {
            contentListView.items.addAll(contentListView.bannerItems);
        }

        // Rows already in bannerItems, such as a count or banner entry, are enough to hide the
        // loading view; only a completely empty result shows the error state.
        if (ObjectUtils.isNotEmpty(contentListView.items)) {
            contentListView.loadingView.hide();
        } else {
            contentListView.loadingView.showError();
        }
        contentListView.showList(contentListView.items, true);
    }

    @Override
    public void onResponse(SingleResult<QaDetailListData> response) {
        contentListView.qaListView.stopRefresh();
        contentListView.loadingView.hide();

        // A null response returns after the loading view is hidden, leaving the list as it was.
        if (null == response) {
            return;
        }

        if (0 == response.getCode()) {
            contentListView.items.clear();
            // 放入一个占位条目
            BaseBean empty = new ContentStruct();
            // The placeholder is an empty ContentStruct typed TYPE_MSG, placed after the header
            // rows and before this page's QA entries.
            empty.setItemLayoutType(QaListAdapter.TYPE_MSG);
            contentListView.bannerItems.add(empty);

            List<BaseBean> data = new ArrayList<>();
            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
                data.addAll(response.getData().getLists());
                contentListView.bannerItems.addAll(data);
            }
            // items ends up in bannerItems order: header rows, then the placeholder, then this
            // page's entries.
            contentListView.items.addAll(contentListView.bannerItems);
            contentListView.showList(contentListView.items, true);

            try {
                // A missing data or page bar throws here and is caught below, leaving page and the
                // load-more state untouched. Example: nowpage 2 of 5 pages sets page to 3 and
                // keeps loading more available, while nowpage 5 of 5 shows the end text.
                if(response.getData().getPagebar().getNowpage() >= response.getData().getPagebar().getPages()){
                    if (ObjectUtils.isNotEmpty(data)) {
                        // The end message differs depending on whether this page returned any
                        // entries.
                        contentListView.qaListView.showLoadMoreResult(false, "暂无更多问答");
                    } else {
                        contentListView.qaListView.showLoadMoreResult(false, "暂无问答");
                    }
                }else {
                    contentListView.page = response.getData().getPagebar().getNowpage() + 1;
                    contentListView.qaListView.setRefreshing(true);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // When items is empty, the footer text is blanked and the empty layout is shown
            // instead.
            if (!ObjectUtils.isNotEmpty(contentListView.items)) {
                // 显示空的布局
                contentListView.qaListView.showLoadMoreResult(false, "   ");
                contentListView.emptyView.setVisibility(View.VISIBLE);
            } else {
                contentListView.emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAfter() {
    }
}
