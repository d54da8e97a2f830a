/*
 * Handles the result of the hit report sent by ZhuanTiSmallViewItemClickListener: a response with
 * code 0 adds one to the clicked item's hit count. Errors, null responses and other codes leave
 * the count unchanged.
 */
package com.jalrirex.category.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;

import core.util.base.Logger;

import okhttp3.Call;

class ZhuanTiSmallViewHitsCallback extends JsonCallback<SingleResult<String>> {

    private final ZhuanTiSmallViewItemClickListener listener;
    private final ContentStruct item;

    ZhuanTiSmallViewHitsCallback(ZhuanTiSmallViewItemClickListener listener, ContentStruct item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onError(Call call, Exception e) {
        // ignore
    }

    @Override
    public void onResponse(SingleResult<String> response) {
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        if(response.getCode()==0){
            // Only the local object changes; example: hits 41 becomes 42.
            item.setHits(item.getHits() + 1);
        }
    }

}
