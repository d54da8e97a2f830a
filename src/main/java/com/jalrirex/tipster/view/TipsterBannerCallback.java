/*
 * Callback for the column request made when a section id is set. A successful result with a
 * non-empty list is wrapped in a BannerBean, tagged with layout type 65284 and appended to the
 * view's header items. Whatever the outcome, errors included, it then calls loadContent with the
 * view's switch value so the chain goes on toward the list request.
 */
package com.jalrirex.tipster.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.BannerBean;
import com.jalrirex.app.common.model.response.ConListData;

import okhttp3.Call;

import core.util.base.ObjectUtils;

class TipsterBannerCallback extends JsonCallback<SingleResult<ConListData>> {

    final TipsterContentListView view;

    TipsterBannerCallback(TipsterContentListView view) {
        this.view = view;
    }

    @Override
    public void onError(Call call, Exception e) {
        view.loadContent(view.switchValue);
    }

    @Override
    public void onResponse(SingleResult<ConListData> loader) {
        if (ObjectUtils.isNotEmpty(loader) && loader.getCode() == 0) { //请求成功
            if (ObjectUtils.isNotEmpty(loader.getData()) && ObjectUtils.isNotEmpty(loader.getData().getLists())) {
                BannerBean bannerBean = new BannerBean();
                bannerBean.setmDataList(loader.getData().getLists());
                bannerBean.setItemLayoutType(65284);
                view.headerItems.add(bannerBean);
            }
        }
        view.loadContent(view.switchValue);
    }
}
