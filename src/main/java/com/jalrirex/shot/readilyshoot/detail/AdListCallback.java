/*
 * Handles the reply to an advertisement-list request for the detail screen by placing its first
 * entry into the activity's header view. Failed requests are ignored, so the header keeps whatever
 * ad state it already had.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.ConListData;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class AdListCallback extends JsonCallback<SingleResult<ConListData>>{
    final DetailShotActivity activity;
    AdListCallback (DetailShotActivity activity){
        this.activity =activity;
    }
    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(SingleResult<ConListData> t) {
        // A finishing activity may already have torn down its views, so the reply is dropped
        // instead of touching the header.
        if(activity.isFinishing()){
            return;
        }
        if(ObjectUtils.isNotEmpty(t)&&t.getCode()==0
                &&ObjectUtils.isNotEmpty(t.getData())
                &&ObjectUtils.isNotEmpty(t.getData().getLists())) {
            // Only the first entry is shown, and each level from the result down to a non-empty
            // list must be present with code 0.
            ContentStruct ad = t.getData().getLists().get(0);
            activity.headView.setAdData(ad);
        }
    }
}
