/*
 * Shows the canteen web view when the config request succeeds, applying the ratio and title given
 * at construction. On error the view is hidden and its load flag is reset.
 */
package com.jalrirex.main.ui.fragment;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;

import okhttp3.Call;

import core.util.base.ObjectUtils;

/**
 * 描述：配置请求回调
 *
 */
class MineLoadCallback extends JsonCallback<SingleResult> {
    private final MinePageFragment fragment;
    private final float alpha;
    private final String title;

    MineLoadCallback(MinePageFragment fragment, float alpha, String title) {
        this.fragment = fragment;
        this.alpha = alpha;
        this.title = title;
    }

    @Override
    public void onError(Call call, Exception e) {
        fragment.canteenWebView.setVisibility(View.GONE);
        fragment.canteenWebView.resetLoadFlag();
    }

    @Override
    public void onResponse(SingleResult response) {
        // The destroyed-activity check stops the view from being shown and loaded after its host
        // activity has gone.
        if(ObjectUtils.isNotEmpty(response) && response.getCode() == 0
                && !fragment.hostActivity.isDestroyed()
                && ObjectUtils.isNotEmpty(fragment.canteenWebView)){
            fragment.canteenWebView.setVisibility(View.VISIBLE);
            fragment.updateCanteenRatio(alpha);
            fragment.loadCanteenUrl(title);
        }
    }
}
