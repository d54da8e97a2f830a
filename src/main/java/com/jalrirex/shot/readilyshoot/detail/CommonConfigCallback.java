/*
 * Reacts to the common configuration reply by starting a category load for the ad category ID, if
 * the reply carries one. A null result is only logged; a non-zero code, missing data or an empty
 * category ID stops the chain silently, and so does a network error.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.shot.model.CommonConfig;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import okhttp3.Call;

class CommonConfigCallback extends JsonCallback<SingleResult<CommonConfig>> {
    final DetailShotActivity activity;
    CommonConfigCallback (DetailShotActivity activity){
        this.activity = activity;
    }
    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(SingleResult<CommonConfig> result) {
        if(result ==null){
            Logger.debug("--------->response==null");
        }else if(result.getCode()==0){
            if(ObjectUtils.isNotEmpty(result.getData())){
                CommonConfig comfig = result.getData();
                if(ObjectUtils.isNotEmpty(comfig.getAd_catid())){
                    // The category ID is handed to the activity unchanged, and the activity
                    // decides what to load from it.
                    activity.loadCategoryInfo(comfig.getAd_catid());
                }
            }
        }
    }
}
