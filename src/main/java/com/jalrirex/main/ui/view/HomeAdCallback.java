/*
 * Handles the home header ad reply. When the first ad entry has text, it fades the search box out
 * over 300 ms, and AdFadeListener then swaps in the hot-keyword ticker. Otherwise it hides the
 * ticker and shows the search box. The header and theme stored here are read later by that
 * listener.
 */
package com.jalrirex.main.ui.view;

import android.animation.ObjectAnimator;
import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.AdBean;
import com.jalrirex.app.common.model.ThemeInfo;

import okhttp3.Call;

import core.util.base.ObjectUtils;

class HomeAdCallback extends JsonCallback<SingleResult<AdBean>> {
    final HomeHeaderView header;
    /**
     * May be empty. AdFadeListener checks it before reading the mode.
     */
    final ThemeInfo themeInfo;

    HomeAdCallback(HomeHeaderView header, ThemeInfo themeInfo) {
        this.header = header;
        this.themeInfo = themeInfo;
    }

    @Override
    public void onAfter() {
        super.onAfter();
    }


    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(SingleResult<AdBean> response) {
        // Each check guards the next step down to the first list item, so a missing level at any
        // point leaves the header as it is.
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getAdMList()) && ObjectUtils.isNotEmpty(response.getData().getAdMList().get(0))) {
            AdBean.AdMListBean bean = (AdBean.AdMListBean) response.getData().getAdMList().get(0);
            if (ObjectUtils.isNotEmpty(bean.getTxt())) {

                ObjectAnimator animation = ObjectAnimator.ofFloat(header.searchEdit, "alpha", 1.0f, 0.0f);
                animation.setDuration(300);
                animation.addListener(new AdFadeListener(this,bean));
                animation.start();

            } else {
                header.hotSearchView.setVisibility(View.GONE);
                header.searchEdit.setVisibility(View.VISIBLE);
            }
        }
    }

}
