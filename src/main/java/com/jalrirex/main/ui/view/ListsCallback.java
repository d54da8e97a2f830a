/*
 * Handles the news-flash list reply for HomeAggregationView. It caches the data as JSON in
 * PrefsStore under listContentDir plus newsFlashCatId, then hands the data's lists to
 * setNewFlashList.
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

class ListsCallback extends JsonCallback<SingleResult<ConListData>> {
    final HomeAggregationView	owner;

    ListsCallback(HomeAggregationView view) {
        this.owner = view;
    }

    @Override
    public void onResponse(SingleResult<ConListData> response){
        if(!ObjectUtils.isNotEmpty(response)){
            return;
        }

        // Empty data is dropped before the code check, so nothing is cached or shown.
        if(!ObjectUtils.isNotEmpty(response.getData())){
            return;
        }

        if(response.getCode()==0){

            try {
                PrefsStore.save(AppConstants.listContentDir + owner.newsFlashCatId, JSON
                        .toJSONString(response.getData()));
            }catch (Exception e){
                e.printStackTrace();
            }

            // Runs even when the save above failed, since that failure is only logged.
            owner.setNewFlashList(response.getData().getLists());
        }
    }

    /**
     * Errors leave the current list untouched.
     */
    @Override
    public void onError(Call call, Exception e){

    }
}
