/*
 * Keeps the cached welcome-screen ad for the activity's adCode in step with the result of the ad
 * request. A response with code 0 and non-empty data is saved through AdCache. A network error, a
 * null response, a non-zero code, empty data or an exception while saving each delete the cached
 * entry for that code, so an outdated ad is not shown on a later launch.
 */
package com.jalrirex.main.ui.act;

import android.util.Log;

import core.util.base.ObjectUtils;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.AdBean;
import com.jalrirex.app.common.util.AdCache;

import okhttp3.Call;

class AdCallback extends JsonCallback<SingleResult<AdBean>> {
    final WelcomeActivity activity;

    AdCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        AdCache.deleteAd(activity.adCode);//请求失败，清空广告缓存
        Log.i("hh",e.toString());
    }

    @Override
    public void onResponse(SingleResult<AdBean> response) {
        if (response == null) {
            AdCache.deleteAd(activity.adCode);
            return;
        }
        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
            try {
                AdBean body = response.getData();
                if(ObjectUtils.isNotEmpty(body)){
                    AdCache.saveAd(activity.adCode,body);//保存广告(缓存)
                }else{
                    AdCache.deleteAd(activity.adCode);
                }
            } catch (Exception e) {
                // If saving throws, the trace is printed and the entry for this code is deleted
                // instead of being kept half-handled.
                e.printStackTrace();
                AdCache.deleteAd(activity.adCode);
            }

        } else {
            AdCache.deleteAd(activity.adCode);
        }
    }
}
