/*
 * Handles the common config response. A non-empty result with code 0 is cached on disk and sets
 * the size limit kept in CacheConfig. A null response is logged, and other codes or errors change
 * nothing.
 */
package com.jalrirex.shot.readilyshoot;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import com.jalrirex.app.base.image.DiskCache;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.ui.BaseApplication;
import com.jalrirex.shot.model.CommonConfig;

import okhttp3.Call;

final class ConfigCallback extends JsonCallback<SingleResult<CommonConfig>>{
    @Override
    public void onResponse(SingleResult<CommonConfig> response) {
        if(response == null){
            Logger.debug("--------->response==null");
            return;
        }
        //添加缓存
        if(response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())){
            DiskCache.getInstance(BaseApplication.getInstance()).putObject("ssp_config",response.getData());
            // The file size value is multiplied by 1024, so a configured 50 gives a maxCacheSize
            // of 51200.
            CacheConfig.maxCacheSize = response.getData().getArticle_video_filesize() * 1024;
        }
    }
    @Override
    public void onError(Call call, Exception e) {

    }
}
