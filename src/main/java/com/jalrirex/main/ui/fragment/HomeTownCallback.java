/*
 * Reads the user's town code from the reply and stores it as the home fragment's channel tag. When
 * area info is enabled, it also clears the saved area channel and loads the topic list for that
 * code.
 */
package com.jalrirex.main.ui.fragment;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.GovAreaBean;
import com.jalrirex.main.util.preferences.AreaChannelPrefs;
import com.jalrirex.main.util.preferences.GpsPrefs;

import okhttp3.Call;

import core.util.base.ObjectUtils;

/**
 * 描述：获取用户所在地区编码请求回调
 *
 */
class HomeTownCallback extends JsonCallback<SingleResult<GovAreaBean>> {
    private final HomePageFragment fragment;

    HomeTownCallback(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Errors are ignored, which leaves channelTag as it was.
     */
    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(SingleResult<GovAreaBean> response) {
        // A town code of "0" is treated like a missing one and changes nothing.
        if(ObjectUtils.isNotEmpty(response) && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())
                && ObjectUtils.isNotEmpty(response.getData().getTown_code()) && !"0".equals(response.getData().getTown_code())) {
            fragment.channelTag = response.getData().getTown_code();
            if(GpsPrefs.isAreaInfoEnabled()){
                AreaChannelPrefs.clearChannel();
                fragment.loadTopicList(fragment.channelTag);
            }
        }
    }
}
