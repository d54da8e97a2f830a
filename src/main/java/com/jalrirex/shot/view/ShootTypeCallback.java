/*
 * Fetches shoot types for the view: a successful, non-empty list replaces the view's typeList, and
 * onAfter then calls matchChannelType on the view. Because onError leaves typeList alone, a failed
 * request keeps the previous list for matching.
 */
package com.jalrirex.shot.view;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.shot.model.ReadilyShootTypeBean;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class ShootTypeCallback extends JsonCallback<ListResult<ReadilyShootTypeBean>> {
    final ReadilyShotView outerView;

    ShootTypeCallback(ReadilyShotView view) {
        outerView = view;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(ListResult<ReadilyShootTypeBean> response) {
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(response.getData())) {
                outerView.typeList = response.getData();
            }
        }
    }

    @Override
    public void onAfter() {
        outerView.matchChannelType();
    }
}
