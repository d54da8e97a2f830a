/*
 * Fetches the question and answer totals before the QA list. A successful result is tagged
 * TYPE_COUNT and appended to the owner's bannerItems. In either case, success or error, the QA
 * list request is then started with qaListCallback.
 */
package com.jalrirex.qa.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.qa.QaCountBean;
import core.util.base.ObjectUtils;

import okhttp3.Call;

class CountCallback extends JsonCallback<SingleResult<QaCountBean>> {
    final QaContentListView contentListView;

    CountCallback(QaContentListView contentListView) {
        this.contentListView = contentListView;
    }

    /**
     * A failed count request still loads the list, just without the count row.
     */
    @Override
    public void onError(Call call, Exception e) {
        // 获取问题列表
        contentListView.loadQaList(contentListView.qaListCallback);
    }

    @Override
    public void onResponse(SingleResult<QaCountBean> response) {
        if(ObjectUtils.isNotEmpty(response) && 0 == response.getCode()) {
            if (ObjectUtils.isNotEmpty(response.getData())) {
                QaCountBean data = response.getData();
                // The tag decides which view holder the adapter uses; the row is added before the
                // list request starts, so it is already in bannerItems when that result is merged.
                data.setItemLayoutType(QaListAdapter.TYPE_COUNT);
                contentListView.bannerItems.add(data);
            }
        }

        // 获取问题列表
        contentListView.loadQaList(contentListView.qaListCallback);
    }
}
