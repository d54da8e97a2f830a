/*
 * Receives banner content for ReadilyShotHeaderView0. On code 0 it caches the data as JSON in
 * PrefsStore under listContentDir plus cacheKey, then hands the list to setBannerData, or null
 * when the data or its list is empty. Null responses, non-zero codes and network errors leave both
 * the cache and the header untouched.
 */
package com.jalrirex.shot.view;

import com.alibaba.fastjson.JSON;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.params.AppConstants;

import core.util.base.ObjectUtils;
import core.util.base.PrefsStore;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

class HeaderView0BannerCallback extends JsonCallback<SingleResult<ConListData>> {
    final ReadilyShotHeaderView0 headerView;
    final String cacheKey;

    HeaderView0BannerCallback(ReadilyShotHeaderView0 headerView, String cacheKey) {
        this.headerView = headerView;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(SingleResult<ConListData> dataSingleResult) {
        if (dataSingleResult == null)
            return;
        if (dataSingleResult.getCode() == 0) {
            try {
                // The cache is written first and an IOException is only printed, so the banner
                // still updates when saving fails.
                PrefsStore.save(AppConstants.listContentDir + cacheKey,
                        JSON.toJSONString(dataSingleResult.getData()));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // null rather than an empty list is passed when no usable list arrived.
            List banners = ObjectUtils.isNotEmpty(dataSingleResult.getData())
                    && ObjectUtils.isNotEmpty(dataSingleResult.getData().getLists())
                    ? dataSingleResult.getData().getLists() : null;
            headerView.setBannerData(banners);
        }
    }
}
