/*
 * Receives the banner content-list reply for HomeAggregationView. It caches the reply's data as
 * JSON in PrefsStore, then binds that data as the banner.
 */
package com.jalrirex.main.ui.view;

import com.alibaba.fastjson.JSON;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.params.AppConstants;

import core.util.base.PrefsStore;
import okhttp3.Call;

class ConListCallback extends JsonCallback<SingleResult<ConListData>> {
    final HomeAggregationView	owner;

    ConListCallback(HomeAggregationView view) {
        this.owner = view;
    }

    @Override
    public void onResponse(SingleResult<ConListData> response){
        if(response==null) return;
        if(response.getCode()==0){

            try {
                // The key is AppConstants.listContentDir followed by owner.bannerCatId. A save
                // failure is only logged, so the binding below still runs.
                PrefsStore.save(AppConstants.listContentDir + owner.bannerCatId, JSON
                        .toJSONString(response.getData()));
            }catch (Exception e){
                e.printStackTrace();
            }

            owner.bindBanner(response.getData());
        }
    }

    /**
     * Errors are ignored and the current banner stays in place.
     */
    @Override
    public void onError(Call call, Exception e){

    }
}
