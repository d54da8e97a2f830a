/*
 * Handles the banner content response. It stores the payload as JSON in PrefsStore under
 * listContentDir plus cacheKey. Then, if the owner's first bannerItems entry is a BannerBean laid
 * out as TYPE_BANNER, it swaps that bean's entries for the fresh list and refreshes the QA list.
 * Failed requests are ignored.
 */
package com.jalrirex.qa.view;

import com.alibaba.fastjson.JSON;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.BannerBean;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.params.AppConstants;
import core.util.base.ObjectUtils;
import core.util.base.PrefsStore;

import okhttp3.Call;

class ConListCallback extends JsonCallback<SingleResult<ConListData>> {

    /**
     * Suffix of the PrefsStore key; combined with AppConstants.listContentDir it names the cache
     * entry this response overwrites.
     */
    final String cacheKey;
    final QaContentListView contentListView;

    ConListCallback(QaContentListView contentListView, String cacheKey) {
        this.contentListView = contentListView;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onResponse(SingleResult<ConListData> response) {
        // Only code 0 with a non-empty data payload is used; any other response leaves both the
        // cache and the list unchanged.
        if (ObjectUtils.isNotEmpty(response) && 0 == response.getCode()) {
            if (ObjectUtils.isNotEmpty(response.getData())) {
                // Caching happens before the banner checks, so the payload is saved even when
                // there is no banner slot to update.
                try {
                    // 缓存
                    PrefsStore.save(AppConstants.listContentDir + cacheKey, JSON.toJSONString(response.getData()));

                    // banner 不为空
                    if (!ObjectUtils.isNotEmpty(contentListView.bannerItems)) {
                        return;
                    }

                    // 第一个是否为banner
                    if (!(contentListView.bannerItems.get(0) instanceof BannerBean)) {
                        return;
                    }

                    // 第一个的布局类型是否为banner
                    if (QaListAdapter.TYPE_BANNER != contentListView.bannerItems.get(0).getItemLayoutType()) {
                        return;
                    }

                    ((BannerBean)contentListView.bannerItems.get(0)).setmDataList(response.getData().getLists());
                    // Only the existing first bean is changed, so the list is redrawn without
                    // adding or removing rows.
                    contentListView.qaListView.refreshData();
                } catch (Exception e) {
                    // Any exception from serialising or updating is printed and swallowed, and the
                    // UI keeps its previous banner data.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onError(Call call, Exception e) {

    }
}
