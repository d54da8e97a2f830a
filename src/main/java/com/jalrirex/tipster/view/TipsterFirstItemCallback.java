/*
 * Callback for the one-entry column request made when a switch value is set. On success with a
 * non-empty list, it takes the first entry, tags it with layout type 65285 and appends it to
 * headerItems; TipsterItemClickListener handles that type as the switch-value jump row. The error
 * path and the response path both then request the first list page with listCallback, so the list
 * loads either way.
 */
package com.jalrirex.tipster.view;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.ConListData;

import okhttp3.Call;

import core.util.base.ObjectUtils;

class TipsterFirstItemCallback extends JsonCallback<SingleResult<ConListData>> {

    final TipsterContentListView view;

    TipsterFirstItemCallback(TipsterContentListView view) {
        this.view = view;
    }

    @Override
    public void onError(Call call, Exception e) {
        TipsterContentListView.requestListFromOuter(view, view.listCallback);
    }

    @Override
    public void onResponse(SingleResult<ConListData> loader) {
        if (ObjectUtils.isNotEmpty(loader) && loader.getCode() == 0) { //请求成功
            if (ObjectUtils.isNotEmpty(loader.getData()) && ObjectUtils.isNotEmpty(loader.getData().getLists())) {
                BaseBean content = (ContentStruct) loader.getData().getLists().get(0);
                content.setItemLayoutType(65285);
                view.headerItems.add(content);
            }
        }
        TipsterContentListView.requestListFromOuter(view, view.listCallback);
    }
}
