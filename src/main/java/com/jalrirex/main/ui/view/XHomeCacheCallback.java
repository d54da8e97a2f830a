/*
 * Handles the banner request made by XHomeViewNew. A code-0 response is stored in preferences
 * under the view's cache key and, when it holds items, replaces the banner list on screen.
 * Failures and other codes leave the stored copy and the banner untouched.
 */
package com.jalrirex.main.ui.view;

import com.alibaba.fastjson.JSON;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.params.AppConstants;
import core.util.base.ObjectUtils;
import core.util.base.PrefsStore;

import okhttp3.Call;

class XHomeCacheCallback extends JsonCallback<SingleResult<ConListData>> {

    final XHomeViewNew homeView;

    XHomeCacheCallback(XHomeViewNew homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Request failures are ignored
    }

    @Override
    public void onResponse(SingleResult<ConListData> response) {
        if (response == null) {
            return;
        }
        if (0 == response.getCode()) {
            try {
                // This key is the one loadContent reads its banner cache from, so the next load
                // can show this data before the network answers. A failed save is only printed, so
                // the banner still updates.
                PrefsStore.save(AppConstants.listContentDir + homeView.cacheKey,
                        JSON.toJSONString(response.getData()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The banner is replaced only when the response data has a non-empty list; an empty
            // list keeps the old banner.
            if (ObjectUtils.isNotEmpty(response.getData()) &&
                    ObjectUtils.isNotEmpty(response.getData().getLists())) {
                homeView.bannerList.clear();
                homeView.bannerList.addAll(response.getData().getLists());
                homeView.showBanner(homeView.bannerList);
            }
        }
    }
}
