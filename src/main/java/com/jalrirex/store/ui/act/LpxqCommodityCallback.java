/*
 * Handles the commodity-detail reply for NXLPXQActivity. The first item in the list becomes
 * activity.commodity and is bound to the views. An empty list, a null reply, a non-zero code or a
 * network error each put the loading view into its error state.
 */
package com.jalrirex.store.ui.act;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Commodity;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

/**
 * 实物兑换详情页商品列表加载请求回调
 */
class LpxqCommodityCallback extends JsonCallback<ListResult<Commodity>> {

    final NXLPXQActivity activity;
    LpxqCommodityCallback(NXLPXQActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(ListResult<Commodity> response) {
        activity.dismissLoading();
        if(null == response){
            activity.loadingView.showError();
            Logger.debug("--------->response==null");
            return;
        }

        if(0 == response.getCode()){
            if(ObjectUtils.isNotEmpty(response.getData())){
                activity.commodity = response.getData().get(0);
                activity.bindCommodity();

                //如有待处理的兑换请求，判定兑换状态
                if(activity.exchangeRequested){
                    activity.exchangeRequested = false;
                    if(ObjectUtils.isNotEmpty(activity.commodity) && 3 == activity.commodity.getFa_exchange_status()){
                        activity.onExchangeClick();
                    }
                }
            } else {
                activity.loadingView.showError();
            }
        } else {
            activity.loadingView.showError();
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.loadingView.showError();
        activity.dismissLoading();
        ToastUtil.showToastLong(activity.context, "获取数据失败");
    }
}
