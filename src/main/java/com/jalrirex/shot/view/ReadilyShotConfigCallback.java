/*
 * Applies the shot configuration response to a ReadilyShotView: it stores the config on the view,
 * passes a non-empty banner category id to the header, and may replace the view's channel id with
 * the config's default upload channel. In onAfter, channel types are loaded if the view has a
 * channel id.
 */
package com.jalrirex.shot.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.shot.model.CommonConfig;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import okhttp3.Call;

/**
 * @ClassName: ReadilyShotConfigCallback
 * @Description: 快速拍录配置api回调
 */
class ReadilyShotConfigCallback extends JsonCallback<SingleResult<CommonConfig>> {
    final ReadilyShotView outerView;

    ReadilyShotConfigCallback(ReadilyShotView outerView) {this.outerView = outerView;}

    @Override
    public void onAfter() {
        // The channel id checked here is either one the view already had or the default copied
        // from the config in onResponse.
        if (ObjectUtils.isNotEmpty(outerView.channelId)) {
            outerView.loadChannelTypes();
        }
    }

    @Override
    public void onResponse(SingleResult<CommonConfig> response) {
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        } else {
            if (response.getCode() == 0) {
                if (ObjectUtils.isNotEmpty(response.getData())) {
                    outerView.config = response.getData();
                    if (ObjectUtils.isNotEmpty(outerView.config.getRmt_banner_catid())) {
                        outerView.headerView.setBannerId(outerView.config.getRmt_banner_catid());
                    }
                    // The default upload channel overrides any channel id the view already held,
                    // but only when the config supplies a non-empty one.
                    if (ObjectUtils.isNotEmpty(response.getData().getUpload_default_channel_id())) {
                        outerView.channelId = response.getData().getUpload_default_channel_id();
                    }
                }
            }
        }
    }

    @Override
    public void onError(Call call, Exception e) {

    }
}
